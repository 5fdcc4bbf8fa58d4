/*
 * Base for the transition helpers. It adds one hook to the fragment transition implementation that
 * fills a rect with a view's screen bounds.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.FragmentTransitionImpl;

/**
 * The fragment transition implementation the transition runnables work through.
 */
public abstract class SharedElementHelper extends FragmentTransitionImpl {

    /**
     * Sets the bounds to the view's bounds on screen.
     */
    public void onViewUpdated(View view, Rect bounds) {
        // The result goes into bounds, so the caller supplies the rect.
        getBoundsOnScreen(view, bounds);
    }
}
