/*
 * Input dialog that sends the typed text as a web socket message for the current widget through
 * CoreService. Its listener clears the field each time the dialog is shown and refuses empty text
 * with a toast. It dismisses the dialog on a successful send or on cancel. Any dismissal then
 * finishes the host activity and removes its task.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import unnamed.AlertController;

import com.example.raccoon.dialogwidget.app.service.widget.CoreService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class SendMessageDialog extends BaseDialogFragment {
    public static final int REQUEST_CODE = 0;

    @Override
    public void showDialog(View view) {
        InputDialog dialog = new InputDialog(getContext());
        dialog.params.mTitle = "发送信息";
        dialog.listener = new InputDialog.InputDialogListener() {
            @Override
            public void onShow(DialogHandle dialog, EditText contentView) {
                contentView.setText("");
            }

            @Override
            public void onConfirm(DialogHandle dialog, EditText contentView) {
                String content = contentView.getText().toString();
                // TextUtils.isEmpty rejects both null and the empty string. Text made only of
                // whitespace still passes and is sent.
                if (!TextUtils.isEmpty(content)) {
                    //发送消息
                    CoreService.startCoreService(
                            getContext(),
                            new Intent()
                                    .setAction("ACTION_SEND_WEB_SOCKET_MESSAGE")
                                    .putExtra("AW_PROVIDER_WIDGET_DATA", appWidget)
                                    .putExtra("INTENT_WEB_SOCKET_MESSAGE", content)
                    );
                    // Dismissal comes only after the service has been started, so the onDismiss
                    // teardown follows the send request.
                    dialog.dismiss();
                } else {
                    FrameWorkWidget.showToast(getContext(), "请填写输入内容");
                }
            }

            @Override
            public void onCancel(DialogHandle dialog, EditText contentView) {
                dialog.dismiss();
            }

            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs on every dismissal, after a send or a cancel alike, ending the activity and
                // removing its task from recents.
                getActivity().finishAndRemoveTask();
            }
        };
        AlertController.AlertParams params = dialog.params;
        params.mPositiveButtonText = "确定";
        params.mPositiveButtonListener = null;
        params.mNegativeButtonText = "取消";
        params.mNegativeButtonListener = null;
        params.mNeutralButtonText = "清空";
        params.mNeutralButtonListener = null;
        dialog.show();
    }

}
