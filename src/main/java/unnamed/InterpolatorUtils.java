/*
 * Static helpers for linear interpolation, plus shared TimeInterpolator instances for animations.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public class InterpolatorUtils {
    /**
     * Rounds the scaled difference to the nearest int. For example, a=10, b=20, t=0.25 gives 10 +
     * round(2.5) = 13.
     */
    public static int lerpInt(int a, int b, float t) {
        return a + Math.round(t * (b - a));
    }

    /**
     * Returns a before startFraction and b after endFraction. Between them, t is first remapped to
     * 0..1: for example, start 0.2, end 0.6 and t 0.4 give lerp(a, b, 0.5).
     */
    public static float lerpClamped(float a, float b, float startFraction, float endFraction, float t) {
        return t < startFraction ? a : (t > endFraction ? b : lerp(a, b, (t - startFraction) / (endFraction - startFraction)));
    }


    public static final TimeInterpolator LINEAR = new LinearInterpolator();
    public static final TimeInterpolator EASE_IN = new FastOutLinearInInterpolator();
    public static final TimeInterpolator EASE_OUT = new LinearOutSlowInInterpolator();
    public static final TimeInterpolator EASE_IN_OUT = new FastOutSlowInInterpolator();
    public static final TimeInterpolator DECELERATE = new DecelerateInterpolator();

    public static float lerp(float a, float b, float t) {
        return StringHelper.interpolate(b, a, t, a);
    }
}
