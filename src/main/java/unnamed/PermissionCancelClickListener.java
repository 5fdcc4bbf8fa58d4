/*
 * Dismisses the dialog, then moves the chain on through requestPermissions. The builder must be a
 * PermissionRequestBase; any other PermissionBuilder makes the cast throw ClassCastException.
 */
package unnamed;

import android.view.View;

/** Negative button of the permission dialog: the chain goes on without these permissions. */
public class PermissionCancelClickListener implements View.OnClickListener {
    public final PermissionSettingsDialog dialog;
    public final PermissionBuilder builder;

    public PermissionCancelClickListener(PermissionSettingsDialog dialog, PermissionBuilder builder) {
        this.dialog = dialog;
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        ((PermissionRequestBase) builder).requestPermissions();
    }
}
