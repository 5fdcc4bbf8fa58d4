/*
 * Animator listener that copies each animated value into the collapsing toolbar's scrim alpha. The
 * animator must produce Integer values, because the cast to int fails for other boxed types.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public class ScrimAlphaUpdater implements ValueAnimator.AnimatorUpdateListener{
    public final CollapsingToolbarLayout toolbar;

    public ScrimAlphaUpdater(CollapsingToolbarLayout toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.toolbar.setScrimAlpha((int) animation.getAnimatedValue());
    }
}
