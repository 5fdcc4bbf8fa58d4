/*
 * Clears chainTask.dialog on every dismissal, whatever closed the dialog, so the shared state no
 * longer holds a closed dialog.
 */
package unnamed;

import android.content.DialogInterface;

/** Forgets the request's dialog once it is gone. */
public class PermissionDismissListener implements DialogInterface.OnDismissListener {
    public final ChainTask chainTask;

    public PermissionDismissListener(ChainTask chainTask) {
        this.chainTask = chainTask;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        chainTask.dialog = null;
    }
}
