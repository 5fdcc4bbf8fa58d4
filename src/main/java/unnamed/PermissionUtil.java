package unnamed;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public final class PermissionUtil {
    private PermissionUtil() {
    }

    public static boolean isGranted(ManifestHelper helper, String permission) {
        return ContextCompat.checkSelfPermission(helper.chainTask.context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
