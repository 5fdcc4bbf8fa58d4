/*
 * Shows an input dialog for adding a check-in item, with a listener that handles each stage of the
 * dialog. The listener caps the input length and pre-fills the field from the clipboard when it is
 * shown. On confirm it sends the text and a timestamp through an RxJava chain that works on the io
 * scheduler and delivers results on the main thread, with a progress dialog. Cancelling closes the
 * dialog and also ends the host activity's task.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import unnamed.AlertController;

import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

/**
 * 显示添加打卡项的对话框
 */
public class AddCheckInItemAction extends BaseDialogFragment {
    public static final int MODE_DEFAULT = 0;

    @Override
    public void showDialog(View v) {
        InputDialog inputDialog = new InputDialog(getContext(), false);
        inputDialog.params.mTitle = "添加打卡项";
        InputDialog.InputDialogListener listener = new InputDialog.InputDialogListener() {
            @Override
            public void configureInput(EditText editText) {
                // LengthFilter also applies to setText, so a 20-character clipboard string ends up
                // as its first 12 characters.
                editText.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(12)
                });
            }

            // 剪贴板填入：用剪贴板内容填充输入框
            @Override
            public void onShow(DialogHandle dialogHandle, EditText editText) {
                String s = WidgetUtils.getClipboardText(getContext());
                // A null or empty clipboard leaves the field unchanged and only shows a toast.
                if (!TextUtils.isEmpty(s)) {
                    editText.setText(s);
                } else {
                    FrameWorkWidget.showToast(getContext(), "剪贴板没有任何内容");
                }
            }

            @Override
            public void onConfirm(DialogHandle dialogHandle, EditText editText) {
                String s = editText.getText().toString();
                // Empty input shows a toast, and the dialog stays open because dismiss is only
                // reached in the non-empty branch.
                if (!TextUtils.isEmpty(s)) {
                    ProgressDialog dialog = new ProgressDialog(getContext());
                    // The request is stamped with the current time in milliseconds. doOnNext runs
                    // ClipboardItemsSubscriber on the io thread before observeOn switches to the
                    // main thread, where CheckInItemSubscriber receives the same ProgressDialog.
                    StringHelper.showProgress(dialog, false, "正在创建打卡项...")
                            .addCheckIn(ServerConfig.getHeaders(), System.currentTimeMillis(), s)
                        .subscribeOn(SchedulerHolder.ioScheduler)
                        .doOnNext(new ClipboardItemsSubscriber(AddCheckInItemAction.this))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CheckInItemSubscriber(AddCheckInItemAction.this, dialog));
                    // The input dialog closes as soon as the chain is subscribed, without waiting
                    // for the request's outcome.
                    dialogHandle.dismiss();
                } else {
                    FrameWorkWidget.showToast(getContext(), "请填写输入内容");
                }
            }

            @Override
            public void onCancel(DialogHandle dialogHandle, EditText editText) {
                dialogHandle.dismiss();
                // Cancelling does more than close the dialog: finishAndRemoveTask ends the
                // activity and removes its task.
                getActivity().finishAndRemoveTask();
            }

            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        };
        inputDialog.listener = listener;
        // The filter is installed here, before show(), so it is already in place when onShow fills
        // the field.
        listener.configureInput(inputDialog.inputField);
        AlertController.AlertParams params = inputDialog.params;
        params.mPositiveButtonText = "添加";
        params.mPositiveButtonListener = null;
        params.mNegativeButtonText = "取消";
        params.mNegativeButtonListener = null;
        params.mNeutralButtonText = "剪贴板填入";
        params.mNeutralButtonListener = null;
        inputDialog.show();
    }
}
