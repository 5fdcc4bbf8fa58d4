/*
 * Runnable that holds the inputs for one fragment transition step, all captured as finals when it
 * is built. run applies the shared-element transition for the in and out fragments, passing false
 * as the last flag. It then sets the epicenter through the helper, using the given view and rect,
 * but only when an epicenter view was supplied.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * FragmentTransitionRunnable2 applies the shared element step for the two fragments and,
 * when an epicenter view is given, sets the transition epicenter through the
 * {@link SharedElementHelper}.
 */
public class FragmentTransitionRunnable2 implements Runnable {
    public final Fragment inFragment;
    public final Fragment outFragment;
    public final boolean isPop;
    public final SharedElementMap sharedElements;
    public final View epicenterView;
    public final SharedElementHelper transitionImpl;
    /**
     * Passed to setEpicenter together with epicenterView, and unused when epicenterView is null.
     */
    public final Rect epicenter;

    public FragmentTransitionRunnable2(Fragment inFragment, Fragment outFragment, boolean isPop,
                                       SharedElementMap sharedElements, View epicenterView,
                                       SharedElementHelper transitionImpl, Rect epicenter) {
        this.inFragment = inFragment;
        this.outFragment = outFragment;
        this.isPop = isPop;
        this.sharedElements = sharedElements;
        this.epicenterView = epicenterView;
        this.transitionImpl = transitionImpl;
        this.epicenter = epicenter;
    }

    @Override
    public void run() {
        SharedElementTransitions.applyTransition(inFragment, outFragment, isPop, sharedElements, false);
        // With a null epicenterView, only the shared-element step runs.
        if (epicenterView != null) {
            transitionImpl.setEpicenter(epicenterView, epicenter);
        }
    }
}
