/*
 * Dismisses the activity's operation dialog first, then finishes the activity and removes its
 * task.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.widget.target.activity.TargetActionActivity;

/** Closes the operation dialog and the screen. */
public class CloseClickListener implements View.OnClickListener {
    public final TargetActionActivity activity;

    public CloseClickListener(TargetActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.operationDialog.dismiss();
        activity.finishAndRemoveTask();
    }
}
