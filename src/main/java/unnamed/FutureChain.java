/*
 * Wraps a future whose result is set from outside through a completer captured during
 * construction. The constructor hands a transformer to FutureSupport.Adapter.createFuture, and
 * that transformer stores the completer it receives in this object. setException then forwards to
 * that completer. Listeners, cancellation, isDone and get all delegate to the wrapped future.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class FutureChain<V> implements ListenableFuture<V> {

    public final ListenableFuture<V> future;

    /**
     * Null until the transformer runs, and setException returns false while it is null.
     */
    public CompleterHandle<V> completer;

    @Override
    public void addListener(Runnable listener, Executor executor) {
        future.addListener(listener, executor);
    }

    public boolean setException(Throwable exception) {
        CompleterHandle<V> completer = this.completer;
        return completer != null && completer.setException(exception);
    }

    public FutureChain() {
        this.future = FutureSupport.Adapter.createFuture(new Transformer<V>() {
            @Override
            public Object transform(CompleterHandle<V> completer) {
                // Rejects a second call that would replace a completer already captured.
                FutureSupport.Adapter.checkState(
                    FutureChain.this.completer == null, "The result can only set once!");
                FutureChain.this.completer = completer;
                return StringHelper.newBuilder("FutureChain[")
                    .append(FutureChain.this)
                    .append("]")
                    .toString();
            }
        });
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return future.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isDone() {
        return future.isDone();
    }

    @Override
    public boolean isCancelled() {
        return future.isCancelled();
    }

    @Override
    public V get() {
        try {
            return future.get();
        } catch (Throwable e) {
            // Checked exceptions from the future, such as ExecutionException, escape unwrapped
            // even though this method declares none.
            throw rethrow(e);
        }
    }

    @Override
    public V get(long timeout, TimeUnit unit) {
        try {
            return future.get(timeout, unit);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
