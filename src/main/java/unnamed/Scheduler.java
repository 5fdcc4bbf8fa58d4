/*
 * Each direct call gets a fresh worker from createWorker and returns a handle that stops it. A
 * one-shot task disposes its worker when its single run ends, whether the run returns or throws.
 * Periodic work schedules itself again on the worker after every run and keeps the pending
 * schedule in a shared reference, so disposing that reference stops the repeats.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs tasks on some thread; a Worker runs its tasks one after another.
 */
public abstract class Scheduler {

    public abstract Worker createWorker();

    public Disposable scheduleDirect(Runnable run) {
        // A zero delay in nanoseconds asks for the task to run as soon as the worker can.
        return scheduleDirect(run, 0L, TimeUnit.NANOSECONDS);
    }

    /** Runs the task once on a new worker, which is disposed when the task ends. */
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        final Worker w = createWorker();
        DisposeTask task = new DisposeTask(run, w);
        w.schedule(task, delay, unit);
        return task;
    }

    public Disposable schedulePeriodicallyDirect(Runnable run, long initialDelay, long period, TimeUnit unit) {
        final Worker w = createWorker();
        Disposable task = w.schedulePeriodically(run, initialDelay, period, unit);
        // If nothing was scheduled, the empty handle is returned. Otherwise the worker itself is
        // the handle, so disposing it stops every pending repeat.
        return task == EmptyDisposable.INSTANCE ? task : w;
    }

    static final class DisposeTask implements Runnable, Disposable {
        final Runnable run;
        final Worker worker;
        volatile boolean disposed;

        DisposeTask(Runnable run, Worker worker) {
            this.run = run;
            this.worker = worker;
        }

        @Override
        public void run() {
            // A task disposed before it starts skips its body.
            if (disposed) {
                return;
            }
            try {
                run.run();
            } finally {
                // Runs in finally so the worker is released even when run throws; the exception
                // still propagates.
                dispose();
            }
        }

        @Override
        public void dispose() {
            disposed = true;
            worker.dispose();
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

    public abstract static class Worker implements Disposable {

        public Disposable schedule(Runnable run) {
            return schedule(run, 0L, TimeUnit.NANOSECONDS);
        }

        public abstract Disposable schedule(Runnable run, long delay, TimeUnit unit);

        /** Repeats the task every period by scheduling it again after each run. */
        public Disposable schedulePeriodically(final Runnable run, long initialDelay, long period, TimeUnit unit) {
            final AtomicReference<Disposable> current = new AtomicReference<>();
            // The period is converted once to nanoseconds, so the due times follow
            // System.nanoTime.
            final long periodNanos = unit.toNanos(period);
            Runnable periodic = new Runnable() {
                // Absolute due time of the next run. The period is added to the due time, not to
                // the finish time, so the schedule does not drift: with initial delay 0, period
                // 100 ms and a 30 ms run, the next wait is 70 ms.
                long next = System.nanoTime() + unit.toNanos(initialDelay);

                @Override
                public void run() {
                    run.run();
                    // Repeating stops once either the pending handle or the worker is disposed.
                    if (!DisposableHelper.isDisposed(current.get()) && !isDisposed()) {
                        next += periodNanos;
                        // A run longer than the period makes the gap negative; it is clamped to 0,
                        // so the next run starts at once.
                        long wait = Math.max(0L, next - System.nanoTime());
                        // current always holds the newest pending schedule, so dispose reaches it.
                        DisposableHelper.replace(current, schedule(this, wait, TimeUnit.NANOSECONDS));
                    }
                }
            };
            Disposable first = schedule(periodic, initialDelay, unit);
            // An empty handle means nothing was scheduled, so there is nothing to track.
            if (first == EmptyDisposable.INSTANCE) {
                return first;
            }
            // The first run may already have stored its successor; then first is done and stays out.
            current.compareAndSet(null, first);
            return new Disposable() {
                @Override
                public void dispose() {
                    DisposableHelper.dispose(current);
                }

                @Override
                public boolean isDisposed() {
                    return DisposableHelper.isDisposed(current.get());
                }
            };
        }
    }
}
