/*
 * Sends the operation dialog's main button of TargetActionActivity to either the add-target or the
 * add-progress dialog, decided by the activity's current targetItem.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.example.raccoon.dialogwidget.widget.target.activity.TargetActionActivity;

/**
 * The operation dialog's main button: progress for a stored target, or, for the widget's
 * placeholder (no guid yet), the dialog that creates a target.
 */
public class OperationClickListener implements View.OnClickListener {
    public final TargetActionActivity activity;

    public OperationClickListener(TargetActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(activity.targetItem.getGuid())) {
            activity.addTargetDialog.show();
        } else {
            activity.addProgressDialog.show();
        }
        // In both branches the operation dialog is dismissed after the next dialog is shown.
        activity.operationDialog.dismiss();
    }
}
