/*
 * Gives each worker its own new thread.
 */
package unnamed;

/**
 * One new thread per worker.
 */
public final class NewThreadScheduler extends Scheduler {
    /**
     * This is static, so the thread numbers keep rising across all workers.
     */
    static final NamedThreadFactory THREAD_FACTORY = new NamedThreadFactory("RxNewThreadScheduler", Thread.NORM_PRIORITY, false);

    @Override
    public Worker createWorker() {
        return new NewThreadWorker(THREAD_FACTORY);
    }
}
