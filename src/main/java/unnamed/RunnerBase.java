/*
 * Cancellable task holder. Its atomic reference holds the executor's Future or one of two marker
 * tasks, FINISHED or DISPOSED, and either marker ends its life. dispose swaps in DISPOSED and
 * cancels the held Future. setFuture stores a Future unless the task has finished, and cancels it
 * if the task was disposed.
 */
package unnamed;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A task run directly on an executor; holds its Future so dispose() can cancel it.
 */
public abstract class RunnerBase extends AtomicReference<Future<?>> implements Disposable {
    private static final long serialVersionUID = 1811839108042568751L;

    public static final FutureTask<Void> FINISHED = new FutureTask<>(() -> { }, null);
    public static final FutureTask<Void> DISPOSED = new FutureTask<>(() -> { }, null);

    protected final Runnable task;
    protected Thread runner;

    public RunnerBase(Runnable task) {
        this.task = task;
    }

    @Override
    public final void dispose() {
        Future<?> f = get();
        // The swap succeeds only once, so the held Future is cancelled by one caller at most.
        if (f != FINISHED && f != DISPOSED && compareAndSet(f, DISPOSED)) {
            if (f != null) {
                // Interrupts only when called from another thread, so a task that disposes itself
                // is not interrupted.
                f.cancel(runner != Thread.currentThread());
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        Future<?> f = get();
        return f == FINISHED || f == DISPOSED;
    }

    public final void setFuture(Future<?> future) {
        // Retries until its swap wins, so a concurrent dispose either cancels the stored Future or
        // makes this call cancel it.
        for (;;) {
            Future<?> f = get();
            if (f == FINISHED) {
                break;
            }
            if (f == DISPOSED) {
                future.cancel(runner != Thread.currentThread());
                break;
            }
            if (compareAndSet(f, future)) {
                break;
            }
        }
    }
}
