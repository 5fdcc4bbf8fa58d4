/*
 * Runs the background-location step of a chained permission request. checkBackgroundLocation
 * decides between asking for ACCESS_BACKGROUND_LOCATION and calling requestPermissions().
 * requestBackgroundLocation points the chain's PermissionFragment at this task and the chain, then
 * asks with request code 2.
 */
package unnamed;

import android.os.Build;

import java.util.List;
import java.util.Objects;

public class BackgroundLocationPermission extends PermissionRequestBase {
    public BackgroundLocationPermission(ChainTask chainTask2) {
        super(chainTask2);

    }

    @Override
    public void requestBackgroundLocation(List<String> deniedList) {
        ChainTask task = chainTask;
        PermissionFragment fragment = task.getFragment();
        // Both fragment fields are assigned before the request starts, so the fragment holds this
        // task and its chain when the request is issued.
        fragment.permissionBuilder = task;
        fragment.chainTask = this;
        String[] requestPermissions = new String[]{"android.permission.ACCESS_BACKGROUND_LOCATION"};
        fragment.requestPermissions(requestPermissions, 2);

    }

    @Override
    public void checkBackgroundLocation() {
        if (chainTask.permissions.contains("android.permission.ACCESS_BACKGROUND_LOCATION")) {
            // Below API level 29 (Q), the permission moves from permissions to skippedPermissions,
            // and execution then goes on to the grant checks below.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                chainTask.permissions.remove("android.permission.ACCESS_BACKGROUND_LOCATION");
                chainTask.skippedPermissions.add("android.permission.ACCESS_BACKGROUND_LOCATION");
            }

            // If the permission is already granted, requestPermissions() runs. Otherwise the
            // background request is made only when fine or coarse location is granted. With
            // neither granted, requestPermissions() runs instead.
            if (PermissionUtil.isGranted(this.chainTask.manifestHelper, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
                requestPermissions();
            } else {
                boolean fineGranted = PermissionUtil.isGranted(this.chainTask.manifestHelper, "android.permission.ACCESS_FINE_LOCATION");
                boolean coarseGranted = PermissionUtil.isGranted(this.chainTask.manifestHelper, "android.permission.ACCESS_COARSE_LOCATION");
                if (fineGranted || coarseGranted) {
                    Objects.requireNonNull(this.chainTask);
                    Objects.requireNonNull(this.chainTask);
                    requestBackgroundLocation(null);
                } else {
                    requestPermissions();
                }
            }
        } else {
            requestPermissions();
        }
    }
}
