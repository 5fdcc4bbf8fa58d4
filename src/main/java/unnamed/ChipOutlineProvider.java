/*
 * Makes a view's outline follow the chip drawable's outline, so shadow and clipping match the
 * chip's shape. When no drawable is set, the outline is made fully transparent.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

public class ChipOutlineProvider extends ViewOutlineProvider {

    public final Chip chip;

    public ChipOutlineProvider(Chip chip) {
        super();
        this.chip = chip;
    }

    @TargetApi(21)
    @Override
    public void getOutline(View view, Outline outline) {
        if (chip.getChipDrawable() != null) {
            chip.getChipDrawable().getOutline(outline);
        } else {
            // Alpha 0 keeps the outline from casting any shadow.
            outline.setAlpha(0);
        }
    }
}
