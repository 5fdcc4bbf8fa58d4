/*
 * Ends the given activity and removes its task when a dialog is dismissed, so closing the dialog
 * closes the whole screen.
 */
package unnamed;

import android.content.DialogInterface;

import com.example.raccoon.dialogwidget.widget.target.activity.TargetActionActivity;

public class DismissFinisher implements DialogInterface.OnDismissListener {
    public final TargetActionActivity activity;

    public DismissFinisher(TargetActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Unlike finish, this also removes the task from the recent tasks list.
        activity.finishAndRemoveTask();
    }
}
