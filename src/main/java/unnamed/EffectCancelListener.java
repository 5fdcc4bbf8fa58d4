/*
 * Handles cancellation of a view effect by stopping the view's animation, ending the container's
 * transition for that view, and only then telling the callback the effect has ended.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public class EffectCancelListener implements CancelSignal.CancelListener {

    public final View view;
    public final ViewGroup container;
    public final ListOwner.Callback listener;

    public EffectCancelListener(ListOwner list, View view, ViewGroup container, ListOwner.Callback callback ) {
        this.view = view;
        this.container = container;
        this.listener = callback;
    }

    @Override
    public void onCancel() {
        this.view.clearAnimation();
        this.container.endViewTransition(this.view);
        this.listener.onEnd();
    }

}
