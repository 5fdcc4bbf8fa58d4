/*
 * Static helpers for fragment transition code. applyTransition sets one visibility on a prepared
 * list of views. getEnteringViews walks a fragment's view tree to gather the views that animate,
 * drops the shared elements and registers the rest as targets on the transition through
 * SharedElementHelper. Host and Handler only rename the start and end callback types.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewGroupCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Fragment transition helpers (AndroidX fragment FragmentTransition copy): the callback types the
 * transition runnables report to, setting the visibility of transitioning views and collecting a
 * fragment's entering views.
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
        // Every view gets the same visibility, so the order of the walk doesn't matter; a null
        // list is ignored.
        for (int i = views.size() - 1; i >= 0; i--) {
            views.get(i).setVisibility(visibility);
        }
    }

    /**
     * Collects the fragment's visible views (a transition group counts as one), less the shared
     * elements, and makes them, with nonExistentView, targets of the transition.
     */
    public static ArrayList<View> getEnteringViews(SharedElementHelper impl, Object transition, Fragment fragment,
                                                   ArrayList<View> sharedElements, View nonExistentView) {
        ArrayList<View> viewList = new ArrayList<>();
        View root = fragment.getView();
        if (root != null) {
            captureTransitioningViews(viewList, root);
        }
        if (sharedElements != null) {
            viewList.removeAll(sharedElements);
        }
        if (!viewList.isEmpty()) {
            // nonExistentView is added only when something else entered, so a fragment with no
            // visible views returns an empty list and the transition gets no targets.
            viewList.add(nonExistentView);
            impl.addTargets(transition, viewList);
        }
        return viewList;
    }

    private static void captureTransitioningViews(ArrayList<View> transitioningViews, View view) {
        // A hidden view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A transition group, or any view that is not a group, is taken whole; other groups are
        // opened up so their visible children count separately.
        if (view instanceof ViewGroup && !ViewGroupCompat.isTransitionGroup((ViewGroup) view)) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                captureTransitioningViews(transitioningViews, viewGroup.getChildAt(i));
            }
        } else {
            transitioningViews.add(view);
        }
    }
}
