/*
 * Runs one step of preparing a fragment transition, working on lists the caller owns and later
 * reads. If transitionObj is present, sharedView stops being one of its targets and the views from
 * FragmentTransitions.getEnteringViews are appended to targetViews. If a hiddenViews list is
 * given, sharedTransition's targets move from those views to sharedView alone, and the list is
 * then reduced to just sharedView.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Replaces the shared view in a transition with the fragment's entering views
 * and moves the hidden views over to the shared view.
 */
public class FragmentTransitionRunnable implements Runnable {
    public final Object transitionObj;
    public final SharedElementHelper handler;
    public final View sharedView;
    public final Fragment fragment;
    public final ArrayList sharedViews;
    public final ArrayList targetViews;
    public final ArrayList hiddenViews;
    public final Object sharedTransition;

    public FragmentTransitionRunnable(Object obj, SharedElementHelper helper, View view, Fragment fragment, ArrayList arrayList, ArrayList arrayList2, ArrayList arrayList3, Object operation) {
        this.transitionObj = obj;
        this.handler = helper;
        this.sharedView = view;
        this.fragment = fragment;
        this.sharedViews = arrayList;
        this.targetViews = arrayList2;
        this.hiddenViews = arrayList3;
        this.sharedTransition = operation;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (transitionObj != null) {
            handler.removeTarget(transitionObj, sharedView);
            ArrayList<View> enteringViews = FragmentTransitions.getEnteringViews(handler, transitionObj, fragment, sharedViews, sharedView);
            // The caller's list is extended in place, so the caller sees the entering views once
            // this runs.
            targetViews.addAll(enteringViews);
        }
        if (hiddenViews != null) {
            if (sharedTransition != null) {
                ArrayList<View> tempViews = new ArrayList<>();
                tempViews.add(sharedView);
                // replaceTargets gets hiddenViews as the old targets and the one-view list as the
                // new ones; this must happen before the clear below, or the old-target list would
                // already be empty.
                handler.replaceTargets(sharedTransition, hiddenViews, tempViews);
            }
            // The list is reused so it ends holding sharedView alone; this happens even when
            // sharedTransition is null.
            hiddenViews.clear();
            hiddenViews.add(sharedView);
        }
    }
}
