/*
 * Shared constants: EMPTY_ACTION is an Action that does nothing when run.
 */
package unnamed;

public final class Functions {
    public static final Action EMPTY_ACTION = () -> { };

    private Functions() {
    }
}
