/*
 * DialogBuilder collects settings in an AlertParams bound to its context. create makes a new
 * DialogHandle on that context with theme 0 and lets params.apply copy the settings onto it. show
 * is create followed by show, so every call makes a new dialog.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's alert dialog: an appcompat AlertDialog built by {@link DialogBuilder} from its
 * {@link AlertController.AlertParams}.
 */
public class DialogHandle extends AlertDialog {

    protected DialogHandle(Context context) {
        super(context, 0);
    }

    public static class DialogBuilder {
        public final AlertController.AlertParams params;

        public DialogBuilder(Context context) {
            params = new AlertController.AlertParams(context);
        }

        public DialogBuilder setMessage(int messageId) {
            // The string resource is resolved immediately with the builder's context.
            params.mMessage = params.mContext.getText(messageId);
            return this;
        }

        public DialogHandle create() {
            DialogHandle dialog = new DialogHandle(params.mContext);
            params.apply(dialog);
            return dialog;
        }

        public void show() {
            create().show();
        }
    }
}
