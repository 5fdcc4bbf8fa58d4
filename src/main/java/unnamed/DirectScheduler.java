/*
 * Runs scheduled work synchronously on the caller's thread. A worker sleeps the caller for the
 * delay, then runs the task on the same thread, so schedule returns only after the task has
 * finished. Every handle it returns is an inert EmptyDisposable. Disposing the worker only stops
 * work that has not started yet.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * Runs each task on the calling thread, after waiting out its delay.
 */
public final class DirectScheduler extends Scheduler {
    public static final DirectScheduler INSTANCE = new DirectScheduler();

    @Override
    public Worker createWorker() {
        return new DirectWorker();
    }

    static final class DirectWorker extends Worker {
        volatile boolean disposed;

        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            // Checked again after the sleep, so a worker disposed during the wait skips the task;
            // volatile makes a dispose from another thread visible here.
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }
            if (delay > 0L) {
                try {
                    unit.sleep(delay);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag, so the loop in schedulePeriodically sees it and
                    // stops.
                    Thread.currentThread().interrupt();
                    return EmptyDisposable.INSTANCE;
                }
            }
            if (!disposed) {
                run.run();
            }
            return EmptyDisposable.INSTANCE;
        }

        @Override
        public Disposable schedulePeriodically(Runnable run, long initialDelay, long period, TimeUnit unit) {
            // Blocks the caller until the worker is disposed or the thread is interrupted: the
            // first pass waits initialDelay, every later pass waits period.
            long wait = initialDelay;
            while (!disposed && !Thread.currentThread().isInterrupted()) {
                schedule(run, wait, unit);
                wait = period;
            }
            return EmptyDisposable.INSTANCE;
        }

        @Override
        public void dispose() {
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
