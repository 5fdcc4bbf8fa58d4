/*
 * Wraps a ListOwner.Action as a Runnable, so that each run call executes that action.
 */
package unnamed;

public class DelayedInvoker implements Runnable {
    public final ListOwner.Action action;

    public DelayedInvoker(final ListOwner fragment, final ListOwner.Action action) {
        this.action = action;
    }

    @Override
    public void run() {
        action.execute();
    }
}
