/*
 * Finishes the target activity and removes its task whenever the add-target dialog it is attached
 * to closes.
 */
package unnamed;

import android.content.DialogInterface;

import com.example.raccoon.dialogwidget.widget.target.activity.TargetActionActivity;

public class AddTargetDismissListener implements DialogInterface.OnDismissListener {
    public final TargetActionActivity activity;

    public AddTargetDismissListener(TargetActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on any dismissal, so cancelling the add also ends the activity.
        activity.finishAndRemoveTask();
    }
}
