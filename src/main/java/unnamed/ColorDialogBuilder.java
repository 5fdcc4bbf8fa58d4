/*
 * Extends DialogHandle.DialogBuilder only to carry a mutable colorCode, which stays null until a
 * caller sets it.
 */
package unnamed;

import android.content.Context;

/** Dialog builder for a picked colour; its listeners read the colour code from it. */
public class ColorDialogBuilder extends DialogHandle.DialogBuilder {
    public String colorCode;

    public ColorDialogBuilder(Context context) {
        super(context);
    }
}
