/*
 * Runs one worker's tasks on a single-thread-per-worker executor, tracking each pending task in a
 * composite so that dispose can cancel them all and stop the executor together.
 */
package unnamed;

import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * A worker with its own thread, which stops when the worker is disposed.
 */
public class NewThreadWorker extends Scheduler.Worker {
    public final ScheduledExecutorService executor;
    public final CompositeDisposable tasks = new CompositeDisposable();
    public volatile boolean disposed;

    public NewThreadWorker(ThreadFactory threadFactory) {
        // The executor is built once per worker; every schedule call then reuses it.
        executor = SchedulerHooks.onSchedule(threadFactory);
    }

    @Override
    public Disposable schedule(Runnable action, long delay, TimeUnit unit) {
        // A disposed worker accepts nothing and hands back an empty disposable, so callers still
        // get something to dispose.
        if (disposed) {
            return EmptyDisposable.INSTANCE;
        }
        ScheduledRunnable2 run = new ScheduledRunnable2(action, tasks);
        // add fails once tasks has been disposed, which covers a dispose that lands between the
        // check above and this line.
        if (!tasks.add(run)) {
            return EmptyDisposable.INSTANCE;
        }
        try {
            // A delay of zero or less submits the task to run now; anything larger schedules it.
            Future<?> f = delay <= 0L ? executor.submit((Runnable) run) : executor.schedule((Runnable) run, delay, unit);
            run.setFuture(f);
        } catch (RejectedExecutionException ex) {
            // A rejected task is taken out of tasks again, so tasks does not hold one that will
            // never run.
            tasks.remove(run);
            RxPlugins.onError(ex);
            return EmptyDisposable.INSTANCE;
        }
        return run;
    }

    @Override
    public void dispose() {
        if (!disposed) {
            disposed = true;
            // Pending tasks are disposed before shutdownNow interrupts the thread, so each task is
            // cancelled through its own disposable first.
            tasks.dispose();
            executor.shutdownNow();
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
