/*
 * Animation listener that, when an animation ends, finishes the container's pending transition for
 * the view and then notifies the callback.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

public class ViewTransitionListener implements Animation.AnimationListener {
    public final ViewGroup container;
    public final View view;
    public final ListOwner.Callback callback;
    public ViewTransitionListener(ListOwner listOwner, ViewGroup viewGroup, View view, ListOwner.Callback callback){
        this.container = viewGroup;
        this.view = view;
        this.callback = callback;
    }
    @Override
    public void onAnimationStart(Animation animation) {

    }
    @Override
    public void onAnimationEnd(Animation animation) {
        // Posting runs this later from the container's message queue, not inside the end callback,
        // which can be called while the view is drawing.
        container.post(new Runnable() {
            @Override
            public void run() {
                container.endViewTransition(view);
                // The callback runs only after the container has released the view.
                callback.onTransitionEnd();
            }
        });
    }
    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
