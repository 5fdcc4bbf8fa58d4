/*
 * Numbers and names threads for executors, with the long it extends acting as a shared counter
 * across every thread it makes.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Makes daemon threads named prefix-N with the given priority.
 */
public final class NamedThreadFactory extends AtomicLong implements ThreadFactory {
    /**
     * Needed because AtomicLong is Serializable.
     */
    private static final long serialVersionUID = -7789753024099756196L;
    public final String prefix;
    public final int priority;
    public final boolean nonBlocking;

    public NamedThreadFactory(String prefix, int priority, boolean nonBlocking) {
        this.prefix = prefix;
        this.priority = priority;
        this.nonBlocking = nonBlocking;
    }

    @Override
    public Thread newThread(Runnable r) {
        // incrementAndGet starts from 0, so the first thread is "prefix-1", then "prefix-2", and
        // so on.
        Thread t = new Thread(r, prefix + "-" + incrementAndGet());
        t.setPriority(priority);
        // Daemon threads do not keep the process alive once the other threads have ended.
        t.setDaemon(true);
        return t;
    }
}
