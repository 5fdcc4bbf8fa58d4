/*
 * Handles a click by showing the activity's modify-target dialog and then dismissing its operation
 * dialog, so one dialog replaces the other on screen.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.widget.target.activity.TargetActionActivity;

public class EditTargetItemClickListener implements View.OnClickListener {

    public final TargetActionActivity activity;

    public EditTargetItemClickListener(TargetActionActivity targetActionActivity) {
        activity = targetActionActivity;
    }

    @Override
    public void onClick(View v) {
        activity.modifyTargetDialog.show();
        activity.operationDialog.dismiss();
    }
}
