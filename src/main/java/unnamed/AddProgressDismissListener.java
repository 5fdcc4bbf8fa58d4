/*
 * Finishes the target activity and removes its task whenever the dialog it is attached to closes.
 */
package unnamed;

import android.content.DialogInterface;

import com.example.raccoon.dialogwidget.widget.target.activity.TargetActionActivity;

public class AddProgressDismissListener implements DialogInterface.OnDismissListener {
    public final TargetActionActivity activity;

    public AddProgressDismissListener(TargetActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on any dismissal, whether the dialog was confirmed, cancelled or closed by a back
        // press.
        activity.finishAndRemoveTask();
    }
}
