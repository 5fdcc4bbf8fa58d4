/*
 * Finishes the target activity and removes its task from recents when the dialog it listens to is
 * dismissed, whatever way the dismissal happened.
 */
package unnamed;

import android.content.DialogInterface;

import com.example.raccoon.dialogwidget.widget.target.activity.TargetActionActivity;

public class DismissFinishListener implements DialogInterface.OnDismissListener {

    public final TargetActionActivity activity;

    public DismissFinishListener(TargetActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.activity.finishAndRemoveTask();
    }
}
