/*
 * A single callback that takes the fragment and its CancelSignal together.
 */
package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Receives the start of a fragment's transition with the signal that cancels it.
 */
public interface TransitionDispatcher {

    void dispatch(Fragment fragment, CancelSignal signal);
}
