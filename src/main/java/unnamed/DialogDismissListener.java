/*
 * Closes whichever dialog reported the click, whatever the button index; the builder it was
 * created with is kept in a public field.
 */
package unnamed;

import android.content.DialogInterface;

/** A dialog button that only closes the dialog it belongs to. */
public class DialogDismissListener implements DialogInterface.OnClickListener {
    public final DialogHandle.DialogBuilder builder;

    public DialogDismissListener(DialogHandle.DialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
