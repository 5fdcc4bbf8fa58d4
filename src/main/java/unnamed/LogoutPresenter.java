/*
 * Opens the delete-account dialog through DialogHandle's builder, whose negative button only
 * dismisses it; further presses are handled by LogoutDialogShowListener, which gets this presenter
 * and the dialog and advances step.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

/**
 * The account screen's "delete account" entry: a confirm dialog whose button has to be pressed
 * five times (LogoutDialogShowListener counts the presses in step).
 */
public class LogoutPresenter {
    public static final int CONFIRM_TIMES = 5;

    public final Context context;
    public int step;

    public LogoutPresenter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** The button text after a press: how many presses are still needed. */
    public String getCountdownText() {
        // At step 2 this reads 再点3次确认注销; at step 5 the count shown is 0.
        return String.format("再点%d次确认注销", CONFIRM_TIMES - step);
    }

    public DialogHandle show() {
        // Reset first so a dialog shown again needs all five presses.
        step = 0;
        DialogHandle.DialogBuilder builder = new DialogHandle.DialogBuilder(context);
        builder.params.mTitle = "注销账号";
        builder.params.mMessage = "注销后账号的所有数据将被删除，且无法恢复";
        builder.params.mPositiveButtonText = "注销账号";
        builder.params.mNegativeButtonText = "取消";
        builder.params.mNegativeButtonListener = (dialog, which) -> dialog.dismiss();
        DialogHandle dialog = builder.create();
        // The listener is set before show so it is in place when this dialog appears.
        dialog.setOnShowListener(new LogoutDialogShowListener(this, dialog));
        dialog.show();
        return dialog;
    }
}
