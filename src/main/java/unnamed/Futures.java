/*
 * Adapts listenable futures to callbacks: addCallback registers a CallbackListener that reads the
 * finished result with getDone, maps it through a Transform and passes the result or failure to a
 * CompleterHandle. It can also cancel the input once the handle's own future completes. The other
 * methods are small helpers for immediate results, uninterruptible waiting and wrapping.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public final class Futures {
    /**
     * The four reference arguments are null-checked first, so a null fails before any listener is
     * registered; the listener runs on executor once future completes.
     */
    public static <I, O> void addCallback(boolean propagateCancellation,
                                          ListenableFuture<I> future,
                                          final Transform<? super I, ? extends O> function,
                                          final CompleterHandle<O> callback, Executor executor) {
        Objects.requireNonNull(future);
        Objects.requireNonNull(function);
        Objects.requireNonNull(callback);
        Objects.requireNonNull(executor);

        FutureCallback<I> listener = new FutureCallback<I>() {
            @Override
            public void onSuccess(I result) {
                // Exceptions from function.apply and from callback.onSuccess both go to
                // callback.onFailure, so an onSuccess that throws is followed by an onFailure
                // call.
                try {
                    callback.onSuccess(function.apply(result));
                } catch (Throwable t) {
                    callback.onFailure(t);
                }
            }

            @Override
            public void onFailure(Throwable t) {

                callback.onFailure(t);
            }
        };
        future.addListener(new CallbackListener<>(future, listener), executor);

            // Any completion of callback.future, not only cancellation, runs cancel(true) on the
            // input via the main executor; cancelling an input that has already finished has no
            // effect, and a null callback.future means nothing is propagated.
            if (propagateCancellation) {
                // If output is cancelled, cancel input.
                final ListenableFuture<?> inputFuture = future;
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        inputFuture.cancel(true);
                    }
                };

                Executor mainExecutor = NavControllerUtil.mainExecutor();
                CompleterFuture completerFuture = callback.future;
                if (completerFuture != null) {
                    completerFuture.addListener(task, mainExecutor);
                }

            }
    }

    public static final class CallbackListener<V> implements Runnable {
        public final Future<V> future;
        public final FutureCallback<? super V> listener;

        public CallbackListener(Future<V> future, FutureCallback<? super V> callback) {
            this.future = future;
            this.listener = callback;
        }

        @Override
        public void run() {
            final V value;
            try {
                // getDone requires a finished future, which holds when this runs as the future's
                // completion listener.
                value = getDone(future);
            } catch (ExecutionException e) {
                // An ExecutionException is unwrapped to its cause; runtime exceptions and errors,
                // such as a CancellationException from get, are passed on unchanged.
                listener.onFailure(e.getCause());
                return;
            } catch (RuntimeException | Error e) {
                listener.onFailure(e);
                return;
            }

            listener.onSuccess(value);
        }

        @Override
        public String toString() {
            return CallbackListener.class.getSimpleName() + "," + listener;
        }
    }

    public static <V> ListenableFuture<V> nonCancellationPropagating(ListenableFuture<V>
                                                                             future) {
        Objects.requireNonNull(future);
        // A finished future is returned as is; only a pending one is wrapped in a
        // NonCancellationResolver.
        if (future.isDone()) {
            return future;
        }

        return NavControllerUtil.getFuture(new NonCancellationResolver(future));
    }

    /**
     * Returns a {@code ListenableFuture} which has an immediate result of the given value.
     */
    public static <V> ListenableFuture<V> immediateFuture(V verifiedNotNull) {
        // Every null result shares the single NULL_FUTURE instance, while each non-null value gets
        // a new ImmediateSuccess.
        if (verifiedNotNull == null) {
            // This cast is safe because we checked verifiedNotNull to be null above.
            ListenableFuture<V> typedNull = (ListenableFuture<V>) Immediate.ImmediateSuccess.NULL_FUTURE;
            return typedNull;
        }
        return new Immediate.ImmediateSuccess<V>(verifiedNotNull);
    }

    public static <V> V getUninterruptibly(Future<V> future) throws ExecutionException {
        boolean interrupted = false;
        try {
            // Retries get after each interrupt and sets the interrupt flag again in finally, so
            // the caller still sees the interrupt once the value or exception is delivered.
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public static <V> V getDone(Future<V> future)
            throws ExecutionException {
        // Fails through checkState instead of blocking when the future is not finished.
        NavControllerUtil.checkState(future.isDone(), "Future was expected to be done, " + future);
        return getUninterruptibly(future);
    }

    /**
     * Basically a dummy transform.
     */
    public static final Transform<?, ?> IDENTITY_FUNCTION =
            new Transform<Object, Object>() {
                @Override
                public Object apply(Object input) {
                    return input;
                }
            };
}
