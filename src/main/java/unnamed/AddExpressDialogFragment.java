/*
 * Shows an input dialog with two text fields for adding a parcel entry, with buttons to add,
 * cancel or fill from the clipboard. The callback handles each action. Paste copies clipboard text
 * into the second field. Confirm saves a new ExpressItem and refreshes the widgets of widgetType.
 * Any dismissal finishes the host activity and removes its task.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import unnamed.AlertController;

import com.example.raccoon.dialogwidget.app.db.ExpressItem;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class AddExpressDialogFragment extends BaseDialogFragment {

    @Override
    public void showDialog(View view) {
        InputDialogBuilder builder = new InputDialogBuilder(getContext());
        AlertController.AlertParams params = builder.params;
        params.mTitle = "添加快递";
        builder.callback = new InputDialogBuilder.InputDialogCallback() {
            @Override
            public void onCancelClick(DialogHandle dialog, EditText userInputView, EditText retentionInputView) {
                dialog.dismiss();
            }

            @Override
            public void onPasteClick(DialogHandle dialog, EditText userInputView, EditText retentionInputView) {
                // Only the number field is filled. Null or empty clipboard text leaves it
                // untouched and shows a toast instead.
                String str = WidgetUtils.getClipboardText(getContext());
                if (!TextUtils.isEmpty(str)) {
                    retentionInputView.setText(str);
                } else {
                    FrameWorkWidget.showToast(getContext(), "剪贴板没有任何内容");
                }
            }

            @Override
            public void onConfirmClick(DialogHandle dialog, EditText userInputView, EditText retentionInputView) {
                String remark = userInputView.getText().toString();
                String num = retentionInputView.getText().toString();
                // The remark may be empty but the number may not; with no number the method
                // returns after a toast, saving nothing and not dismissing.
                if (TextUtils.isEmpty(num)) {
                    FrameWorkWidget.showToast(getContext(), "请填写单号");
                    return;
                }
                new ExpressItem().setRemark(remark).setNum(num).save();
                FrameWorkWidget.updateWidgetType(getContext(), widgetType);
                dialog.dismiss();
            }

            @Override
            public void onDismiss(DialogInterface dialog) {
                // This runs on every dismissal, so both cancelling and a successful add end the
                // host activity and its task.
                getActivity().finishAndRemoveTask();
            }
        };
        params.mPositiveButtonText = "添加";
        params.mPositiveButtonListener = null;
        params.mNegativeButtonText = "取消";
        params.mNegativeButtonListener = null;
        params.mNeutralButtonText = "剪贴板填入";
        params.mNeutralButtonListener = null;
        builder.show();
    }
}
