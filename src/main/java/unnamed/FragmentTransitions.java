package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * Fragment transition helpers (AndroidX fragment FragmentTransition copy): the callback types the
 * transition runnables report to, and setting the visibility of transitioning views.
 */
public final class FragmentTransitions {

    private FragmentTransitions() {
    }

    /**
     * Told that a fragment's transition starts (FragmentDispatchTask).
     */
    public interface Host extends TransitionDispatcher {
    }

    /**
     * Told that a fragment's transition has ended (FragmentActionRunnable).
     */
    public interface Handler extends FragmentTransactionManager.TransitionHandler {
    }

    /**
     * Sets the visibility (View.VISIBLE, INVISIBLE or GONE) of every view in the list.
     */
    public static void applyTransition(ArrayList<View> views, int visibility) {
        if (views == null) {
            return;
        }
        for (int i = views.size() - 1; i >= 0; i--) {
            views.get(i).setVisibility(visibility);
        }
    }
}
