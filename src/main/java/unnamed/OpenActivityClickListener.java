/*
 * Dialog button listener that, whichever button is pressed, opens LoginDialogFragment through
 * DialogActivity using the owner's context.
 */
package unnamed;

import android.content.DialogInterface;

import com.example.raccoon.dialogwidget.app.widgetbase.DialogActivity;

public class OpenActivityClickListener implements DialogInterface.OnClickListener {

    public final ContextHolder owner;

    public OpenActivityClickListener(ContextHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogActivity.startDialog(
                owner.context,
                LoginDialogFragment.class
        );
    }
}
