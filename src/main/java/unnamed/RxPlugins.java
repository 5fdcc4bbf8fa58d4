/*
 * Static helpers: a precondition check, a filter that rethrows fatal JVM errors, and a last-resort
 * path that prints an error and hands it to the current thread's handler.
 */
package unnamed;

/**
 * Error plumbing of the Rx copy: errors that cannot reach an Observer end here.
 */
public final class RxPlugins {
    private RxPlugins() {
    }

    /** Refuses a false condition with the message. */
    public static void isTrue(boolean value, String msg) {
        if (!value) {
            throw new IllegalArgumentException(msg);
        }
    }

    /** Rethrows the errors no code should swallow. */
    public static void throwIfFatal(Throwable t) {
        // Any other Throwable returns normally, so callers go on to handle it themselves.
        if (t instanceof VirtualMachineError) {
            throw (VirtualMachineError) t;
        } else if (t instanceof ThreadDeath) {
            throw (ThreadDeath) t;
        } else if (t instanceof LinkageError) {
            throw (LinkageError) t;
        }
    }

    /** An undeliverable error goes to the current thread's uncaught-exception handler. */
    public static void onError(Throwable error) {
        if (error == null) {
            // A null error becomes a NullPointerException, so the handler always receives a
            // Throwable.
            error = new NullPointerException("onError called with null.");
        }
        error.printStackTrace();
        reportUncaught(error);
    }

    /**
     * The error is handed to the handler on the calling thread instead of being thrown.
     */
    public static void reportUncaught(Throwable error) {
        Thread current = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = current.getUncaughtExceptionHandler();
        if (handler != null) {
            handler.uncaughtException(current, error);
        }
    }
}
