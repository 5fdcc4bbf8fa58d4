/*
 * Runs the owner's pending callback at most once, then clears it so that later runs do nothing.
 */
package unnamed;

public final class ReleaseTask2 implements Runnable {
    @Override
    public final void run() {
        PreviewTransformer.Callback callback = this.owner.callback;
        if (callback != null) {
            ((PreviewStreamStateUpdater)callback).run();
            this.owner.callback = null;
        }
    }

    public ReleaseTask2(OwnerHolder a) {
        super();
        this.owner = a;
    }

    public final OwnerHolder owner;

}
