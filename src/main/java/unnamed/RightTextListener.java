/*
 * Input-dialog listener where only confirm does real work. Confirm stores the typed text in the
 * shared design widget's feature, saves the row, has the section refresh the widget and closes the
 * dialog. Cancel only closes it, and show and dismiss do nothing.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;

/**
 * The site-logo widget's right text (WidgetFeature.pSiteRightText) from SideTextDialogSection's
 * input dialog: 确定 saves it and redraws the widget.
 */
public class RightTextListener implements InputDialog.InputDialogListener {
    public final SideTextDialogSection section;

    public RightTextListener(SideTextDialogSection section) {
        this.section = section;
    }

    @Override
    public void onShow(DialogHandle dialog, EditText input) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    @Override
    public void onConfirm(DialogHandle dialog, EditText input) {
        WidgetFeature feature = WidgetDesignActivity.appWidget.getWidgetFeature();
        // The text is stored as typed, so an empty input saves an empty string.
        feature.setpSiteRightText(input.getText().toString());
        feature.update(feature.getId());
        section.sendRemoteViewUpdate();
        // Dismissed only after the save and the refresh request.
        dialog.dismiss();
    }

    @Override
    public void onCancel(DialogHandle dialog, EditText input) {
        dialog.dismiss();
    }
}
