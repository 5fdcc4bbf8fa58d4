/*
 * Supplies workers that each run on a new thread from one shared NamedThreadFactory at normal
 * priority.
 */
package unnamed;

/**
 * For blocking work (disk, network): every worker gets a thread of its own, so a blocked task
 * never holds up another worker's tasks.
 */
public final class IoScheduler extends Scheduler {
    static final NamedThreadFactory THREAD_FACTORY = new NamedThreadFactory("RxCachedThreadScheduler", Thread.NORM_PRIORITY, false);

    @Override
    public Worker createWorker() {
        return new NewThreadWorker(THREAD_FACTORY);
    }
}
