/*
 * Chain step for all-files access. It acts when that special permission was asked, the device runs
 * API 30 or later, and access isn't granted yet: it wires itself into the PermissionFragment and
 * opens the all-files access screen with request code 4. In every other case it moves on through
 * requestPermissions.
 */
package unnamed;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import java.util.List;

/**
 * Last step, for MANAGE_EXTERNAL_STORAGE (API 30+); then the chain reports its result.
 */
public class PermissionFinalStep extends PermissionRequestBase {

    public PermissionFinalStep(ChainTask chainTask) {
        super(chainTask);
    }

    @Override
    public void request() {
        if (chainTask.specialPermissions.contains(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                && Build.VERSION.SDK_INT >= 30 && !Environment.isExternalStorageManager()) {
            PermissionFragment fragment = chainTask.getFragment();
            fragment.permissionBuilder = chainTask;
            fragment.chainTask = this;
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + chainTask.activity.getPackageName()));
            fragment.startActivityForResult(intent, 4);
        } else {
            requestPermissions();
        }
    }

    @Override
    public void onPermissionsGranted(List<String> permissions) {
        // Runs request again, which checks access again, so a permission that is still missing
        // reopens the screen.
        request();
    }
}
