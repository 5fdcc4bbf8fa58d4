/*
 * Renames each listed view by looking up its current transition name in nameMap. The transition
 * helper passed to the constructor is not kept.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentTransitionImpl;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Restores the transitionNames of the current {@link View Views}.
 */
public class TransitionNameRestorer implements Runnable {
    public final ArrayList<View> transitionViews;
    public final Map<String, String> nameMap;

    public TransitionNameRestorer(FragmentTransitionImpl transitionHelper, ArrayList<View> transitionViews,
            Map<String, String> nameMap) {
        this.transitionViews = transitionViews;
        this.nameMap = nameMap;
    }

    @Override
    public void run() {
        // The size is read once; the list is not expected to change during the loop.
        final int numViews = transitionViews.size();
        for (int i = 0; i < numViews; i++) {
            final View view = transitionViews.get(i);
            // A name missing from the map yields null, which clears that view's transition name.
            view.setTransitionName(nameMap.get(view.getTransitionName()));
        }
    }
}
