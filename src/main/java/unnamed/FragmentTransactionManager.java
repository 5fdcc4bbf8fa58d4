/*
 * Non-instantiable holder of TransitionHandler, the callback that receives the fragment whose
 * transition ended and the CancelSignal for it.
 */
package unnamed;

import androidx.fragment.app.Fragment;

/**
 * The fragment manager side of fragment transitions; only its transition callback type is used.
 */
public final class FragmentTransactionManager {

    private FragmentTransactionManager() {
    }

    /**
     * Receives the end of a fragment's transition with the signal that cancels it.
     */
    public interface TransitionHandler {

        void handleTransition(Fragment fragment, CancelSignal signal);
    }
}
