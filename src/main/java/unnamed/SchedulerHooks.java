/*
 * Builds the executor that schedulers run on. With one core thread from the given factory, its
 * tasks run one at a time.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;

public final class SchedulerHooks {
    private SchedulerHooks() {
    }

    /** A one-thread executor whose cancelled tasks leave its queue at once. */
    public static ScheduledExecutorService onSchedule(ThreadFactory factory) {
        ScheduledThreadPoolExecutor exec = new ScheduledThreadPoolExecutor(1, factory);
        // Without this, cancelled delayed tasks stay queued until they fall due.
        exec.setRemoveOnCancelPolicy(true);
        return exec;
    }
}
