/*
 * Keeps the Activity the dialog builder was created with, so later handlers can act on it.
 */
package unnamed;

import android.app.Activity;

/** Dialog builder that keeps the activity it was opened from (ExitDialogClickListener finishes it). */
public class AlertDialogBuilder extends DialogHandle.DialogBuilder {
    public final Activity activity;

    public AlertDialogBuilder(Activity activity) {
        super(activity);
        this.activity = activity;
    }
}
