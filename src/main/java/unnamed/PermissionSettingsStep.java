/*
 * Overlay step of the chain. It acts when the overlay permission is in the special set, both the
 * device and the app's target SDK are 23 or higher, and drawing over other apps isn't allowed yet:
 * it wires itself into the PermissionFragment and opens the overlay settings screen with request
 * code 2. Otherwise it moves on through requestPermissions.
 */
package unnamed;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.List;

/**
 * Step for SYSTEM_ALERT_WINDOW: opens the overlay settings screen when it is asked and missing.
 */
public class PermissionSettingsStep extends PermissionRequestBase {

    public PermissionSettingsStep(ChainTask chainTask) {
        super(chainTask);
    }

    @Override
    public void request() {
        if (chainTask.specialPermissions.contains(Manifest.permission.SYSTEM_ALERT_WINDOW)
                && Build.VERSION.SDK_INT >= 23 && chainTask.getTargetSdkVersion() >= 23
                && !Settings.canDrawOverlays(chainTask.activity)) {
            PermissionFragment fragment = chainTask.getFragment();
            fragment.permissionBuilder = chainTask;
            fragment.chainTask = this;
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + chainTask.activity.getPackageName()));
            fragment.startActivityForResult(intent, 2);
        } else {
            requestPermissions();
        }
    }

    @Override
    public void onPermissionsGranted(List<String> permissions) {
        // After the screen returns, request checks canDrawOverlays again and reopens the screen as
        // long as it stays false.
        request();
    }
}
