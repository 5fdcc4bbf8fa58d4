/*
 * Clears a holder's pending task and result when they still belong to the expected task. It then
 * runs any stored state callback once and drops it.
 */
package unnamed;

public final class ReleaseTask implements Runnable {

    public final ReleaseHolder owner;

    public final ExpectedTask expected;

    @Override
    public final void run() {
        ExpectedTask expected = this.expected;
        // Identity compare, so a newer pending task is left in place.
        if (owner.pendingTask != null && owner.pendingTask == expected) {
            owner.pendingTask = null;
            owner.pendingResult = null;
        }
        StreamStateHost.StateCallback callback = owner.stateCallback;
        if (callback != null) {
            ((PreviewStreamStateUpdater) callback).run();
            owner.stateCallback = null;
        }
    }

    public ReleaseTask(ReleaseHolder owner, ExpectedTask expected) {
        this.owner = owner;
        this.expected = expected;
    }
}
