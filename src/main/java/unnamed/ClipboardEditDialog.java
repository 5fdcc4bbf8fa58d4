/*
 * Runs in an activity started from the clipboard widget. It reads the tapped item from the launch
 * intent and shows an InputDialog prefilled with its text. The callbacks update the stored row,
 * delete it, or copy the text. Save and delete redraw the widget through FrameWorkWidget, and
 * every way of closing the dialog ends the activity's task through onDismiss.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.example.raccoon.dialogwidget.app.db.ClipboardItem;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import org.litepal.LitePal;

/**
 * Edits the snippet tapped in the clipboard widget ("APPWIDGET_CLIPBOARD_ITEM" extra): save the
 * edited text, copy it, or delete the snippet. Changes redraw the widget.
 */
public class ClipboardEditDialog extends BaseDialogFragment {

    @Override
    public void showDialog(View view) {
        final ClipboardItem item = getActivity().getIntent().getParcelableExtra("APPWIDGET_CLIPBOARD_ITEM");
        // Without the extra there is nothing to edit, so the task is closed at once and no dialog
        // is built.
        if (item == null) {
            getActivity().finishAndRemoveTask();
            return;
        }
        InputDialog inputDialog = new InputDialog(getContext());
        inputDialog.params.mTitle = "编辑粘贴项";
        inputDialog.inputField.setText(item.getTitle());
        inputDialog.params.mPositiveButtonText = "保存";
        inputDialog.params.mNegativeButtonText = "删除";
        inputDialog.params.mNeutralButtonText = "复制";
        inputDialog.listener = new InputDialog.InputDialogListener() {
            @Override
            public void onShow(DialogHandle dialog, EditText input) {
                // This callback copies what is in the field now, which may differ from the stored
                // title; nothing is saved.
                WidgetUtils.copyText(getContext(), input.getText().toString());
                FrameWorkWidget.showToast(getContext(), "已复制");
                dialog.dismiss();
            }

            @Override
            public void onConfirm(DialogHandle dialog, EditText input) {
                String text = input.getText().toString();
                // Empty text is not saved and the dialog stays open.
                if (TextUtils.isEmpty(text)) {
                    FrameWorkWidget.showToast(getContext(), "请填写输入内容");
                    return;
                }
                item.setTitle(text);
                // The row is written by its id before the widget is redrawn, so the redraw sees
                // the new text.
                item.update(item.getId());
                FrameWorkWidget.showToast(getContext(), "保存成功!");
                FrameWorkWidget.updateWidgetView(getContext(), appWidget);
                dialog.dismiss();
            }

            @Override
            public void onCancel(DialogHandle dialog, EditText input) {
                // The row is deleted by its id, and then the widget is redrawn.
                LitePal.delete(ClipboardItem.class, item.getId());
                FrameWorkWidget.showToast(getContext(), "已删除");
                FrameWorkWidget.updateWidgetView(getContext(), appWidget);
                dialog.dismiss();
            }

            @Override
            public void onDismiss(DialogInterface dialog) {
                // Closing the dialog by any path ends the host activity and removes its task,
                // including after copy, save or delete.
                getActivity().finishAndRemoveTask();
            }
        };
        inputDialog.show();
    }
}
