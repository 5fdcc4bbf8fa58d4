/*
 * Shows an input dialog for editing a widget's chat content: the field is prefilled from
 * widgetFeature, and a non-empty confirmation writes the text back, persists it and refreshes the
 * home-screen widget. When the dialog reports a dismissal, the hosting activity is finished and
 * its task removed.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import unnamed.AlertController;

import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class ChatContentEditor extends BaseDialogFragment {

    @Override
    public void showDialog(View parent) {
        final InputDialog inputDialog = new InputDialog(getContext());
        inputDialog.params.mTitle = ("编辑内容");
        inputDialog.listener = new InputDialog.InputDialogListener() {

            @Override
            public void configureInput(EditText editText) {
                editText.setText(widgetFeature.getChatContent());
            }

            @Override
            public void onShow(DialogHandle handle, EditText editText) {
                // Replaces whatever is in the field with the clipboard text; when the clipboard is
                // empty the field keeps its current content and a toast says so.
                String content = WidgetUtils.getClipboardText(getContext());
                if (!TextUtils.isEmpty(content)) {
                    editText.setText(content);
                } else {
                    FrameWorkWidget.showToast(getContext(), "剪贴板没有任何内容");
                }
            }

            @Override
            public void onConfirm(DialogHandle handle, EditText editText) {
                String content = editText.getText().toString();
                // Empty input is rejected with a toast and the dialog stays open, so a blank chat
                // content is never saved through this path.
                if (!TextUtils.isEmpty(content)) {
                    widgetFeature.setChatContent(content);
                    // Persists the changed feature first, then redraws the widget from appWidget,
                    // and only after both closes the dialog.
                    widgetFeature.update(widgetFeature.getId());
                    FrameWorkWidget.showToast(getContext(), "保存成功!");
                    FrameWorkWidget.updateWidgetView(getContext(), appWidget);
                    handle.dismiss();
                } else {
                    FrameWorkWidget.showToast(getContext(), "请填写输入内容");
                }
            }

            @Override
            public void onCancel(DialogHandle handle, EditText editText) {
                handle.dismiss();
            }

            @Override
            public void onDismiss(DialogInterface dialog) {
                // Finishes the hosting activity and removes its task, so closing the dialog by
                // confirm or cancel leaves nothing behind on screen.
                getActivity().finishAndRemoveTask();
            }
        };
        // configureInput is called by hand here, after the listener exists, so the field starts
        // with the stored chat content before the dialog is shown.
        inputDialog.listener.configureInput(inputDialog.inputField);
        AlertController.AlertParams p = inputDialog.params;
        p.mPositiveButtonText = ("确定");
        p.mPositiveButtonListener = null;
        p.mNegativeButtonText = ("取消");
        p.mNegativeButtonListener = null;
        p.mNeutralButtonText = ("剪贴板填入");
        p.mNeutralButtonListener = null;
        inputDialog.show();
    }
}
