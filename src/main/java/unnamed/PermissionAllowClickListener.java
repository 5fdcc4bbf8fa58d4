/*
 * Always dismisses the dialog first. With forwardToSettings it wires the chain state and this step
 * into the PermissionFragment and opens the app-details settings screen with request code 1.
 * Otherwise it hands the listed permissions back to the step to be asked again.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import java.util.List;

/**
 * Positive button of the permission dialog: asks again, or opens the app's settings page.
 */
public class PermissionAllowClickListener implements View.OnClickListener {
    public final ChainTask chainTask;
    public final PermissionSettingsDialog dialog;
    public final boolean forwardToSettings;
    public final PermissionBuilder builder;
    public final List<String> permissions;

    public PermissionAllowClickListener(ChainTask chainTask, PermissionSettingsDialog dialog, boolean forwardToSettings,
                                        PermissionBuilder builder, List<String> permissions) {
        this.chainTask = chainTask;
        this.dialog = dialog;
        this.forwardToSettings = forwardToSettings;
        this.builder = builder;
        this.permissions = permissions;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (forwardToSettings) {
            PermissionFragment fragment = chainTask.getFragment();
            // The assignments cross over: the fragment's permissionBuilder gets the chain task and
            // its chainTask gets the step. The request steps wire the fragment the same way before
            // they start a screen.
            fragment.permissionBuilder = chainTask;
            fragment.chainTask = builder;
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", chainTask.activity.getPackageName(), null));
            fragment.startActivityForResult(intent, 1);
        } else {
            builder.onPermissionsGranted(permissions);
        }
    }
}
