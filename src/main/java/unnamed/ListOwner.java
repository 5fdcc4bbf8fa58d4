/*
 * Only groups two callback interfaces; the class itself has no state and no methods.
 */
package unnamed;

/**
 * The controller that runs a container's fragment enter/exit effects (AndroidX fragment
 * DefaultSpecialEffectsController copy); its listeners and runnables report back through the
 * nested types.
 */
public class ListOwner {

    /**
     * Told when a view's animation or transition has finished or was cancelled.
     */
    public interface Callback {

        /**
         * Transition ends and other ends are separate signals, so an implementer must handle both.
         */
        void onTransitionEnd();

        void onEnd();
    }

    /**
     * Work run later by DelayedInvoker.
     */
    public interface Action {

        void execute();
    }
}
