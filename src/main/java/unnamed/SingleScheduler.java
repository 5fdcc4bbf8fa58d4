/*
 * Runs tasks on one ScheduledExecutorService held in an AtomicReference, obtained at construction
 * by passing the worker thread factory through SchedulerHooks. Direct calls submit at once when
 * the delay is zero or negative and schedule otherwise; the task is wrapped in a disposable that
 * receives its Future after submission. A rejected submission goes to RxPlugins.onError and yields
 * EmptyDisposable. Workers share the executor but keep their own tasks in a CompositeDisposable,
 * so disposing a worker reaches only the tasks it added.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class SingleScheduler extends Scheduler {
    /**
     * Shut down during class initialization, so it rejects any task handed to it.
     */
    public static final ScheduledExecutorService SHUTDOWN_EXECUTOR;

    /** Thread factory to create some kind of the ScheduledExecutorService instance. */
    public static final NamedThreadFactory SINGLE_WORKER;

    public final AtomicReference<ScheduledExecutorService> executor;

    static {
        SHUTDOWN_EXECUTOR = Executors.newScheduledThreadPool(0);
        SHUTDOWN_EXECUTOR.shutdown();

        // The priority can be overridden via the "rx3.single-priority" system property.
        int priority = Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY,
                Integer.getInteger("rx3.single-priority", Thread.NORM_PRIORITY)));
        SINGLE_WORKER = new NamedThreadFactory("RxSingleScheduler", priority, true);
    }

    /**
     * Creates a SingleScheduler with the default thread factory.
     */
    public SingleScheduler() {
        executor = new AtomicReference<>();
        // The executor is set once here, and every scheduling method reads it with get().
        executor.lazySet(SchedulerHooks.onSchedule(SINGLE_WORKER));
    }

    @Override
    public Worker createWorker() {
        // Each worker gets this scheduler's executor rather than a new one.
        return new SingleWorker(executor.get());
    }

    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        Objects.requireNonNull(run, "run is null");

        // The wrapper is the returned handle, and setFuture attaches the Future only after
        // submission succeeds.
        FutureRunnable f = new FutureRunnable(run);
        try {
            Future<?> fu;
            if (delay <= 0L) {
                fu = executor.get().submit(f);
            } else {
                fu = executor.get().schedule(f, delay, unit);
            }
            f.setFuture(fu);
            return f;
        } catch (RejectedExecutionException ex) {
            RxPlugins.onError(ex);
            return EmptyDisposable.INSTANCE;
        }
    }

    @Override
    public Disposable schedulePeriodicallyDirect(Runnable run, long initialDelay,
            long period, TimeUnit unit) {

        final EmptyDisposable empty = EmptyDisposable.INSTANCE;

        // A non-positive period is kept away from scheduleAtFixedRate, which rejects it; the task
        // is instead submitted once inside a ScheduledRunnable that is also given the executor.
        if (period <= 0L) {
            ScheduledExecutorService exec = executor.get();
            ScheduledRunnable periodicWrapper = new ScheduledRunnable(run, exec);
            Future<?> f;
            try {
                if (initialDelay <= 0L) {
                    f = exec.submit(periodicWrapper);
                } else {
                    f = exec.schedule(periodicWrapper, initialDelay, unit);
                }
                periodicWrapper.setFuture(f);
                return periodicWrapper;
            } catch (RejectedExecutionException ex) {
                RxPlugins.onError(ex);
                return empty;
            }
        }

        // A positive period repeats at a fixed rate, with the TaskRunner returned as the handle.
        TaskRunner periodicTask = new TaskRunner(run);
        try {
            Future<?> f = executor.get().scheduleAtFixedRate(periodicTask, initialDelay, period, unit);
            periodicTask.setFuture(f);
            return periodicTask;
        } catch (RejectedExecutionException ex) {
            RxPlugins.onError(ex);
            return empty;
        }
    }

    /**
     * Groups the tasks it schedules on the shared executor so they can be disposed together.
     */
    public static final class SingleWorker extends Scheduler.Worker {
        public final ScheduledExecutorService workerExecutor;

        public final CompositeDisposable tasks;

        /**
         * Volatile so that schedule calls on other threads see a disposal.
         */
        public volatile boolean disposed;

        public SingleWorker(ScheduledExecutorService executor) {
            this.workerExecutor = executor;
            this.tasks = new CompositeDisposable();
        }

        @Override
        public void dispose() {
            // Calls after the first find disposed set and do nothing.
            if (!disposed) {
                disposed = true;
                tasks.dispose();
            }
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @Override
        public Disposable schedule(Runnable action, long delayTime, TimeUnit unit) {
            // Once disposed, scheduling does nothing and returns the empty disposable.
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }
            Objects.requireNonNull(action, "run is null");

            // Added to tasks before submission so that disposing the worker also reaches tasks
            // that have not started.
            ScheduledRunnable2 run = new ScheduledRunnable2(action, tasks);
            tasks.add(run);

            try {
                Future<?> f;
                if (delayTime <= 0L) {
                    // The cast selects the submit(Callable) overload for a value that could
                    // otherwise match more than one.
                    f = workerExecutor.submit((Callable<Object>)run);
                } else {
                    f = workerExecutor.schedule((Callable<Object>)run, delayTime, unit);
                }
                run.setFuture(f);
                return run;
            } catch (RejectedExecutionException ex) {
                // A rejection disposes the whole worker, so later schedule calls return
                // EmptyDisposable at once.
                dispose();
                RxPlugins.onError(ex);
                return EmptyDisposable.INSTANCE;
            }
        }
    }
}
