/*
 * Only dismisses the dialog; the held task is not read, and the button index is ignored.
 */
package unnamed;

import android.content.DialogInterface;

/** 确认 of the icon pack dialog: a row tap already saved the pack, so the dialog only closes. */
public class ConfirmIconPackListener implements DialogInterface.OnClickListener {
    public final LoadIconPacksTask task;

    public ConfirmIconPackListener(LoadIconPacksTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
