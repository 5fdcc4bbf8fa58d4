/*
 * Argument and null checks that throw with a descriptive message and return normally only when the
 * check passes.
 */
package unnamed;

public final class Checks {
    /**
     * Returns i unchanged, so a caller can check and assign in one expression; zero fails like
     * negatives, e.g. checkPositive(0, "n") throws "n > 0 required but it was 0".
     */
    public static int checkPositive(int i, String str) {
        if (i <= 0) {
            throw new IllegalArgumentException(str + " > 0 required but it was " + i);
        }
        return i;
    }

    // Null checks as Kotlin-compiled callers (BaseWidgetPage) make them.
    public static void checkNotNull(Object o) {
        if (o == null) {
            throw new NullPointerException();
        }
    }

    public static void checkNotNullParameter(Object o, String name) {
        if (o == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkNotNullExpressionValue(Object o, String expression) {
        if (o == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /**
     * Always throws; it never returns normally.
     */
    public static void throwUninitializedPropertyAccessException(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }
}
