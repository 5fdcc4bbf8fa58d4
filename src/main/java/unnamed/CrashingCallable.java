/*
 * Supplies a Scheduler through one shared Callable instance by reading the MAIN_THREAD field of
 * AndroidSchedulers.MainThreadHolder.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class CrashingCallable implements Callable<Scheduler> {
    public static final CrashingCallable INSTANCE = new CrashingCallable();

    @Override
    public final Scheduler call() {
        return ((AndroidSchedulers.MainThreadHolder) null).MAIN_THREAD;
    }
}
