/*
 * Shows an edit dialog for a new countdown row, preset to today's date. Saving with a non-empty
 * title stores a new TimeListItem with the target time the helper hands back, redraws the widget
 * and closes the dialog. Deleting only closes the dialog, since no row exists until onSave creates
 * one. The listener's onDismiss then ends the host activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.example.raccoon.dialogwidget.app.db.TimeListItem;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.Calendar;

/**
 * Adds a countdown row: a title and a target date (today unless another day is picked).
 */
public class TimeListDialog extends BaseDialogFragment {

    @Override
    public void showDialog(View view) {
        Calendar today = Calendar.getInstance();
        EditDialogHelper helper = new EditDialogHelper(getContext(), 0L);
        // Calendar.MONTH is zero-based (January is 0) and is handed to setTarget unchanged.
        helper.setTarget(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        helper.params.mTitle = "添加倒/正计时";
        helper.params.mPositiveButtonText = "添加";
        helper.params.mNegativeButtonText = "取消";
        // onDelete has nothing to remove, because the row is only created in onSave, so it just
        // closes the dialog.
        helper.listener = new EditDialogHelper.OnEditListener() {
            @Override
            public void onDelete(DialogHandle dialog, EditText edit, long target) {
                dialog.dismiss();
            }

            @Override
            public void onSave(DialogHandle dialog, EditText edit, long target) {
                String title = edit.getText().toString();
                // An empty title is not saved and the dialog stays open.
                if (TextUtils.isEmpty(title)) {
                    FrameWorkWidget.showToast(getContext(), "请填写输入内容");
                    return;
                }
                // This is the only place a row is created; target is the time the helper passes
                // back for the picked day.
                new TimeListItem().setTitle(title).setTarget(target).save();
                FrameWorkWidget.showToast(getContext(), "保存成功!");
                // appWidget is inherited from BaseDialogFragment; the redraw makes the new row
                // appear on the home screen.
                FrameWorkWidget.updateWidgetView(getContext(), appWidget);
                dialog.dismiss();
            }

            @Override
            public void onDismiss(DialogInterface dialog) {
                // Whenever the helper reports a dismissal, this finishes the host activity and
                // removes its task from recents.
                getActivity().finishAndRemoveTask();
            }
        };
        helper.show();
    }
}
