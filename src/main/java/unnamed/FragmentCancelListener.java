package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * FragmentCancelListener clears the animation/animator set on a Fragment
 * when the associated CancelSignal is canceled.
 */
public class FragmentCancelListener implements CancelSignal.CancelListener {
    public final Fragment fragment;

    public FragmentCancelListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
        if (fragment.getAnimatingAway() != null) {
            View animatingAway = fragment.getAnimatingAway();
            fragment.setAnimatingAway(null);
            animatingAway.clearAnimation();
        }
        fragment.setAnimator(null);
    }
}
