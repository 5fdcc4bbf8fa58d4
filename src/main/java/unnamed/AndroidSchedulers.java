/*
 * Supplies a process-wide Scheduler that the static initializer takes once from
 * CrashingCallable.INSTANCE and that mainThread() then returns.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.Objects;

public final class AndroidSchedulers {
    public static final Scheduler mainThreadScheduler;

    public static Scheduler mainThread() {
        Scheduler main_thread_scheduler = mainThreadScheduler;
        Objects.requireNonNull(main_thread_scheduler, "scheduler == null");
        return main_thread_scheduler;
    }

    /**
     * Lazy holder: the HandlerScheduler on the main Looper is only built when this nested class is
     * first used.
     */
    public static final class MainThreadHolder {
        public static final Scheduler MAIN_THREAD = new HandlerScheduler(new Handler(Looper.getMainLooper()), true);
    }

    static {
        CrashingCallable supplier = CrashingCallable.INSTANCE;
        Scheduler scheduler;
        try {
            // A null result or any throwable goes through ExceptionUtils.propagate and is
            // rethrown, so class initialization fails instead of leaving mainThreadScheduler null.
            scheduler = Objects.requireNonNull(supplier.call(), "Scheduler Callable returned null");
            
        } catch (Throwable ex) {
            throw ExceptionUtils.propagate(ex);
        }
        mainThreadScheduler = scheduler;
    }
}
