/*
 * Handles the nickname input dialog. A non-empty entry is sent to the server through ApiClient on
 * the io scheduler with a progress dialog, each response passes through NicknameSaveAction with
 * the new name, and NicknameUpdateObserver receives the outcome on the main thread. An empty entry
 * shows a toast and leaves the dialog open, and cancel just closes it.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.example.raccoon.dialogwidget.app.db.LoginInfo;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class NickNameDialogListener implements InputDialog.InputDialogListener {
    public final NickNamePresenter presenter;

    public NickNameDialogListener(NickNamePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Prefills the edit box with the nickname stored in LoginInfo.
     */
    public void fillCurrentNickname(EditText nicknameEdit) {
        nicknameEdit.setText(LoginInfo.get().getUserNick());
    }

    //点击了保存
    @Override
    public void onConfirm(DialogHandle dialogHandle, EditText nicknameEdit) {
        final String nickname = nicknameEdit.getText().toString();

        if (!TextUtils.isEmpty(nickname)) {
            NickNamePresenter owner = presenter;
            ProgressDialog progressDialog = new ProgressDialog(owner.getContext());
            // send the new nickname to the server while the progress dialog is shown
            ApiClient.withProgress(progressDialog, false, "正在修改昵称...")
                    .updateNick(ServerConfig.getHeaders(), nickname)
                    .subscribeOn(SchedulerHolder.ioScheduler)
                    .doOnNext(new NicknameSaveAction(owner, nickname))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NicknameUpdateObserver(owner, progressDialog));
            // The input dialog closes as soon as the request is set up, without waiting for the
            // reply, which is handled by the observer.
            dialogHandle.dismiss();
        } else {
            // This branch does not dismiss the dialog, so the user can correct the empty name.
            FrameWorkWidget.showToast(presenter.getContext(), "昵称不能为空");
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {

    }

    @Override
    public void onShow(DialogHandle dialogHandle, EditText nicknameEdit) {

    }

    //点击了取消
    @Override
    public void onCancel(DialogHandle dialogHandle, EditText nicknameEdit) {
        dialogHandle.dismiss();
    }
}
