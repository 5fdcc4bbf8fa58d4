/*
 * Animates between two ARGB colors by converting red, green and blue to linear light with a 2.2
 * power curve, interpolating there and converting back, while alpha is interpolated without a
 * curve. A shared instance is exposed because the evaluator holds no state.
 */
package unnamed;

import android.animation.TypeEvaluator;

public class GammaColorEvaluator implements TypeEvaluator<Integer> {

    public static final GammaColorEvaluator instance = new GammaColorEvaluator();

    @Override
    public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
        float startA = ((startValue >> 24) & 0xff) / 255.0f;
        // Channel bytes are scaled to 0..1 and raised to 2.2; the alpha line above skips this
        // step.
        float startR = (float) Math.pow(((startValue >> 16) & 0xff) / 255.0f, 2.2);
        float startG = (float) Math.pow(((startValue >> 8) & 0xff) / 255.0f, 2.2);
        float startB = (float) Math.pow((startValue & 0xff) / 255.0f, 2.2);

        float endA = ((endValue >> 24) & 0xff) / 255.0f;
        float endR = (float) Math.pow(((endValue >> 16) & 0xff) / 255.0f, 2.2);
        float endG = (float) Math.pow(((endValue >> 8) & 0xff) / 255.0f, 2.2);
        float endB = (float) Math.pow((endValue & 0xff) / 255.0f, 2.2);

        // compute the interpolated color in linear space
        float a = StringHelper.interpolate(endA, startA, fraction, startA);
        float r = StringHelper.interpolate(endR, startR, fraction, startR);
        float g = StringHelper.interpolate(endG, startG, fraction, startG);
        float b = StringHelper.interpolate(endB, startB, fraction, startB);

        // Reverses the 2.2 curve; a linear value of 0.5 gives 255 × 0.5^(1/2.2) ≈ 186, not 128.
        r = 255.0f * (float) Math.pow(r, 1.0 / 2.2);
        g = 255.0f * (float) Math.pow(g, 1.0 / 2.2);
        b = 255.0f * (float) Math.pow(b, 1.0 / 2.2);

        // Each channel is rounded and shifted into its byte; an alpha of 128 or more sets the sign
        // bit, which is the usual int form of an ARGB color.
        return Math.round(a * 255.0f) << 24 |
                Math.round(r) << 16 |
                Math.round(g) << 8 |
                Math.round(b);

    }
}
