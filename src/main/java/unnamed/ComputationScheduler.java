/*
 * Backs every worker with one shared ScheduledThreadPoolExecutor sized to the processor count, and
 * never smaller than 1. createWorker wraps that pool in a SingleScheduler.SingleWorker, so workers
 * share its threads.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * For CPU work: workers share a fixed pool of one thread per processor.
 */
public final class ComputationScheduler extends Scheduler {
    static final NamedThreadFactory THREAD_FACTORY = new NamedThreadFactory("RxComputationThreadPool", Thread.NORM_PRIORITY, true);

    public final ScheduledExecutorService pool;

    public ComputationScheduler() {
        ScheduledThreadPoolExecutor exec = new ScheduledThreadPoolExecutor(
                Math.max(1, Runtime.getRuntime().availableProcessors()), THREAD_FACTORY);
        // Cancelled tasks leave the queue at once instead of staying there until their delay runs
        // out.
        exec.setRemoveOnCancelPolicy(true);
        pool = exec;
    }

    @Override
    public Worker createWorker() {
        return new SingleScheduler.SingleWorker(pool);
    }
}
