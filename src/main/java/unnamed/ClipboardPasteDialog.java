/*
 * Shows a text-input dialog that is prefilled from the clipboard when it opens. On confirm, it
 * saves the entered text as a clipboard item for this widget and refreshes the widget. All
 * outcomes are handled by the InputDialog listener callbacks. Every way the dialog closes ends the
 * hosting activity through onDismiss.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import unnamed.AlertController;

import com.example.raccoon.dialogwidget.app.db.ClipboardItem;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class ClipboardPasteDialog extends BaseDialogFragment {

    @Override
    public void showDialog(View v) {
        InputDialog builder = new InputDialog(getContext());
        builder.params.mTitle = "添加粘贴项";
        builder.listener = new InputDialog.InputDialogListener() {
            @Override
            public void onShow(DialogHandle handle, EditText inputEditText) {
                // An empty clipboard leaves the field blank and only shows a toast, so the user
                // can still type text by hand.
                String text = WidgetUtils.getClipboardText(getContext());
                if (!TextUtils.isEmpty(text)) {
                    inputEditText.setText(text);
                } else {
                    FrameWorkWidget.showToast(getContext(), "剪贴板没有任何内容");
                }
            }

            @Override
            public void onConfirm(DialogHandle handle, EditText inputEditText) {
                String text = inputEditText.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    ClipboardItem item = new ClipboardItem();
                    item.setTitle(text);
                    // The item is tagged with the feature's clipboard id. It is saved before the
                    // widget update, so the update runs after the new item is stored.
                    item.setGuid(widgetFeature.getClipboardId());
                    item.save();

                    FrameWorkWidget.showToast(getContext(), "保存成功!");
                    FrameWorkWidget.updateWidgetType(getContext(), widgetType);
                    handle.dismiss();
                } else {
                    // Empty input does not call handle.dismiss(), so the dialog stays open for
                    // another try.
                    FrameWorkWidget.showToast(getContext(), "请填写输入内容");
                }
            }

            @Override
            public void onCancel(DialogHandle handle, EditText inputEditText) {
                handle.dismiss();
            }

            @Override
            public void onDismiss(DialogInterface dialog) {
                // Confirm and cancel both end here, so closing the dialog always finishes the
                // activity and removes its task.
                getActivity().finishAndRemoveTask();
            }
        };
        AlertController.AlertParams params = builder.params;
        params.mPositiveButtonText = "添加";
        params.mPositiveButtonListener = null;
        params.mNegativeButtonText = "取消";
        params.mNegativeButtonListener = null;
        params.mNeutralButtonText = "剪贴板填入";
        params.mNeutralButtonListener = null;
        builder.show();
    }
}
