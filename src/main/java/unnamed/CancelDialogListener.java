/*
 * Click listener for the restore dialog's cancel button. It only dismisses the dialog and never
 * uses the activity it holds.
 */
package unnamed;

import android.content.DialogInterface;

import com.example.raccoon.dialogwidget.app.activity.ResumeWidgetActivity;

/** "取消" of the restore dialog: closes it and leaves everything as it was. */
public class CancelDialogListener implements DialogInterface.OnClickListener {
    public final ResumeWidgetActivity activity;

    public CancelDialogListener(ResumeWidgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
