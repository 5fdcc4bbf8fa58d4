/*
 * Handles the nickname input dialog. Confirming with an empty field shows a toast and keeps the
 * dialog open. Non-empty text starts a search for users by that nickname, with a progress dialog.
 * The request runs on the IO scheduler and is mapped by NicknameResultMapper; its result reaches
 * NicknameSearchObserver on the main thread.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class NicknameInputListener implements InputDialog.InputDialogListener {
    public final NicknameFragment fragment;
    public NicknameInputListener(NicknameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(DialogHandle dialogHandle, EditText editText) {
        String s = editText.getText().toString();
        if (TextUtils.isEmpty(s)) {
            FrameWorkWidget.showToast(fragment.getContext(),"请输入昵称");
            return;
        }
        ProgressDialog dialog = new ProgressDialog(fragment.getContext());
        ApiClient.withProgress(dialog, false, "正在查找相关用户数据...")
                .searchUsersByNick(ServerConfig.getHeaders(), s)
                .subscribeOn(SchedulerHolder.ioScheduler)
                .map(new NicknameResultMapper(fragment))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NicknameSearchObserver(fragment, dialog));
        // The input dialog closes as soon as the request is subscribed, without waiting for the
        // search result.
        dialogHandle.dismiss();
    }

    @Override
    public void onCancel(DialogHandle dialogHandle, EditText editText) {
        dialogHandle.dismiss();
    }

    @Override
    public void onShow(DialogHandle dialogHandle, EditText editText) {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
