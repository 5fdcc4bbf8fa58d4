/*
 * Converts any Throwable so it can be rethrown unchecked.
 */
package unnamed;

public final class ExceptionUtils {
    private ExceptionUtils() {
    }

    /** Rethrows errors and runtime exceptions as they are, wraps checked ones. */
    public static RuntimeException propagate(Throwable t) {
        if (t instanceof Error) {
            throw (Error) t;
        }
        // Returned rather than thrown, so callers write throw propagate(t) and the compiler sees
        // that path end.
        if (t instanceof RuntimeException) {
            return (RuntimeException) t;
        }
        return new RuntimeException(t);
    }

}
