/*
 * Provides one shared single-threaded scheduled executor, reached through a lazily loaded holder
 * class.
 */
package unnamed;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;

public final class BackgroundExecutor extends ScheduledThreadPoolExecutor {
    public final static int defaultValue = 0;
    private BackgroundExecutor() {
        // One core thread; tasks the executor rejects are dropped without an exception.
        super(1, new ThreadPoolExecutor.DiscardPolicy());
    }

    // Holds the shared instance, created on first access.
    public static final class Holder {
        public static final BackgroundExecutor instance = new BackgroundExecutor();
    }

}
