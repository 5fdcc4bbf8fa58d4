/*
 * Reruns its task by submitting itself back to the executor after each run, so runs never overlap.
 * It keeps the future of the newest submission so that dispose can cancel it. If the task throws,
 * the loop is disposed and the error goes to RxPlugins. dispose sets the flag before it cancels
 * the stored future.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs a task again and again on an executor with no pause between runs (a period of zero).
 */
public final class ScheduledRunnable implements Callable<Void>, Disposable {
    public final Runnable task;
    public final ExecutorService executor;
    public final AtomicReference<Future<?>> future = new AtomicReference<>();
    /**
     * Volatile, so a dispose on another thread is seen by the next call.
     */
    public volatile boolean disposed;

    public ScheduledRunnable(Runnable task, ExecutorService executor) {
        this.task = task;
        this.executor = executor;
    }

    @Override
    public Void call() {
        if (disposed) {
            return null;
        }
        try {
            task.run();
        } catch (Throwable ex) {
            dispose();
            RxPlugins.onError(ex);
            return null;
        }
        if (!disposed) {
            // The next run is submitted only once this run has returned.
            setFuture(executor.submit(this));
        }
        return null;
    }

    /**
     * disposed is checked again after the store. If dispose ran between the check in call and this
     * store, it saw the older future, so the new one is cancelled here.
     */
    public void setFuture(Future<?> f) {
        future.set(f);
        if (disposed) {
            f.cancel(true);
        }
    }

    @Override
    public void dispose() {
        disposed = true;
        Future<?> f = future.get();
        if (f != null) {
            f.cancel(true);
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
