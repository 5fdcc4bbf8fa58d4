/*
 * Opens the nickname editor with its title and buttons, giving the save work to a
 * NickNameDialogListener that calls back into this presenter for its context.
 */
package unnamed;

import android.content.Context;

/**
 * The account screen's nickname entry: opens the input dialog, pre-filled with the current
 * nickname, whose save goes through NickNameDialogListener.
 */
public class NickNamePresenter {
    public final Context context;

    public NickNamePresenter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * The listener is attached and the field is filled before show, so the first frame already has
     * the text and a tap reaches the listener.
     */
    public InputDialog show() {
        NickNameDialogListener listener = new NickNameDialogListener(this);
        InputDialog dialog = new InputDialog(context);
        dialog.params.mTitle = "修改昵称";
        dialog.params.mPositiveButtonText = "保存";
        dialog.params.mNegativeButtonText = "取消";
        dialog.listener = listener;
        listener.fillCurrentNickname(dialog.inputField);
        dialog.show();
        return dialog;
    }
}
