/*
 * Constant state shared by TintDrawable instances, holding the wrapped drawable's constant state
 * with a tint list and tint mode. Copying an existing state shares its fields. Each newDrawable
 * call builds a TintDrawable backed by this same state, with or without Resources.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class TintConstantState extends Drawable.ConstantState {
    /**
     * Current Drawable.ConstantState instance of our Drawable.
     */
    public Drawable.ConstantState delegateState;

    public int changingConfigurations;

    public ColorStateList tintList = null;

    public PorterDuff.Mode tintMode = TintDefaults.DEFAULT_TINT_MODE;

    /**
     * A null source keeps the defaults: no delegate, no tint list, the default tint mode and zero
     * changing configurations.
     */
    public TintConstantState(TintConstantState state) {
        if (state != null) {
            changingConfigurations = state.changingConfigurations;
            delegateState = state.delegateState;
            tintList = state.tintList;
            tintMode = state.tintMode;
        }
    }

    @Override
    public int getChangingConfigurations() {
        // Merges this state's own configuration flags with the delegate's by bitwise OR, so 0x1
        // here and 0x4 from the delegate give 0x5.
        return changingConfigurations
                | (delegateState != null ? delegateState.getChangingConfigurations() : 0);
    }

    @Override
    public Drawable newDrawable() {
        return new TintDrawable(this, null);
    }

    @Override
    public Drawable newDrawable(Resources res) {
        return new TintDrawable(this, res);
    }
}
