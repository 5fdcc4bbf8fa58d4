/*
 * Lets the user add a text note to a target's log. The note starts from the clipboard, is checked
 * for non-empty input, saved as a log entry and followed by a widget redraw. Closing the input
 * dialog in any way finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.example.raccoon.dialogwidget.app.db.TargetItemLog;
import com.example.raccoon.dialogwidget.widget.target.activity.TargetActionActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

/**
 * Adds a note to the target's log without progress (an entry of +0).
 */
public class AddLogClickListener implements View.OnClickListener {
    public final TargetActionActivity activity;

    public AddLogClickListener(TargetActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The operation menu is closed first so only the input dialog stays on screen.
        activity.operationDialog.dismiss();
        InputDialog inputDialog = new InputDialog(activity);
        inputDialog.params.mTitle = "添加记录";
        inputDialog.params.mPositiveButtonText = "添加";
        inputDialog.params.mNegativeButtonText = "取消";
        // The clipboard is read when the dialog appears (onShow below), not when this neutral
        // button is pressed.
        inputDialog.params.mNeutralButtonText = "剪贴板填入";
        inputDialog.listener = new InputDialog.InputDialogListener() {
            @Override
            public void onShow(DialogHandle dialog, EditText input) {
                String text = WidgetUtils.getClipboardText(activity);
                if (!TextUtils.isEmpty(text)) {
                    input.setText(text);
                } else {
                    activity.showToast("剪贴板没有任何内容");
                }
            }

            @Override
            public void onConfirm(DialogHandle dialog, EditText input) {
                String remark = input.getText().toString();
                // Returning without dismissing keeps the dialog open so the user can type a note.
                if (TextUtils.isEmpty(remark)) {
                    activity.showToast("请填写输入内容");
                    return;
                }
                TargetItemLog log = new TargetItemLog();
                // The entry is tied to its target through the target's uid, which is also what
                // AddTargetClickListener stores as the target's guid.
                log.setTargetGuid(activity.targetItem.getUid());
                log.setAddNum(0L);
                log.setRemark(remark);
                // Creation time is wall-clock milliseconds from System.currentTimeMillis().
                log.setCreateTime(System.currentTimeMillis());
                log.save();
                // The redraw runs after save() so the widget shows the new entry.
                FrameWorkWidget.updateWidgetView(activity, activity.appWidget);
                activity.showToast("添加成功");
                // Dismissing triggers onDismiss, which finishes the activity after a successful
                // add.
                dialog.dismiss();
            }

            @Override
            public void onCancel(DialogHandle dialog, EditText input) {
                dialog.dismiss();
            }

            @Override
            public void onDismiss(DialogInterface dialog) {
                // Every way of closing the dialog, cancel and back included, ends the activity and
                // removes its task.
                activity.finishAndRemoveTask();
            }
        };
        inputDialog.show();
    }
}
