/*
 * Receives activity and runtime permission results and routes them back into a permission request
 * chain. Both fields must be set before any callback runs, and isRequestReady guards every
 * callback. Activity result codes 2 to 4 re-check one special permission and continue the chain
 * only if it is now held, while code 1 reports a copy of all permissions as granted. Runtime
 * results update the granted, rationale and permanently denied collections on permissionBuilder.
 * They then either continue the chain through PermissionRequestBase.requestPermissions or pass the
 * denials to explainHandler.
 */
package unnamed;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class PermissionFragment extends Fragment {

    /**
     * Declared as PermissionBuilder, but it is cast to PermissionRequestBase wherever the chain
     * continues, so it must be an instance of that type or a ClassCastException follows.
     */
    public PermissionBuilder chainTask;

    /**
     * Holds the state that the callbacks read and change: requested, granted, rationale and
     * permanently denied permissions, pendingRequest, explainHandler and dialog.
     */
    public ChainTask permissionBuilder;

    // 请求WRITE_SETTINGS权限
    public final void requestWriteSettings() {
        // Below API 23 the chain continues unchecked. On API 23 and above it continues only if
        // writing settings is now allowed; otherwise this method makes no further call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.System.canWrite(getContext())) {
                ((PermissionRequestBase) chainTask).requestPermissions();
            }
        } else {
            ((PermissionRequestBase) chainTask).requestPermissions();
        }
    }

    // 请求SYSTEM_ALERT_WINDOW权限
    public final void requestOverlayPermission() {
        // Same pattern as requestWriteSettings, checked with Settings.canDrawOverlays from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(getContext())) {
                ((PermissionRequestBase) chainTask).requestPermissions();
            }
        } else {
            ((PermissionRequestBase) chainTask).requestPermissions();
        }
    }

    // 请求MANAGE_EXTERNAL_STORAGE权限
    public final void requestAllFilesAccess() {
        // The check applies only from API 30 (R). Below that the chain continues unconditionally.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                ((PermissionRequestBase) chainTask).requestPermissions();
            }
        } else {
            ((PermissionRequestBase) chainTask).requestPermissions();
        }
    }


    // 是否可请求权限
    public final boolean isRequestReady() {
        // Both fields come from outside this class, so a callback that arrives before they are
        // set, or after they are cleared, is logged and ignored.
        boolean ready = permissionBuilder != null && chainTask != null;
        if (!ready) {
            Log.w("PermissionX", "PermissionBuilder and ChainTask should not be null at this time, " +
                    "so we can do nothing in this case.");
        }

        return ready;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (!isRequestReady()) {
            return;
        }

        // Unknown request codes are ignored. Code 1 passes a new list built from allPermissions
        // rather than the builder's own collection.
        switch (requestCode) {
            case 1:
                chainTask.onPermissionsGranted(new ArrayList<>(permissionBuilder.allPermissions));
                break;
            case 2:
                // 请求SYSTEM_ALERT_WINDOW
                requestOverlayPermission();
                break;
            case 3:
                // 请求WRITE_SETTINGS
                requestWriteSettings();
                break;
            case 4:
                // 请求MANAGE_EXTERNAL_STORAGE
                requestAllFilesAccess();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!isRequestReady()) {
            return;
        }
        // Dismisses a dialog still showing so that it is not left open after the fragment is
        // destroyed.
        if (permissionBuilder.dialog != null && permissionBuilder.dialog.isShowing()) {
            permissionBuilder.dialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // 请求运行时权限
        if (requestCode == 1) {
            // The loop below pairs permissions[i] with grantResults[i], so results whose array
            // lengths differ are dropped.
            if (!isRequestReady() || permissions == null || permissions.length != grantResults.length) {
                return;
            }

            // 清空已授权权限列表
            permissionBuilder.grantedPermissions.clear();

            // 已拒绝权限
            List<String> deniedPermissions = new ArrayList<>();
            // 已永久拒绝权限
            List<String> deniedPermanentlyPermissions = new ArrayList<>();

            // 遍历本次回调
            for (int i = 0, j = permissions.length; i < j; i++) {
                // 权限名称
                String permission = permissions[i];
                // 是否授权
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    // 如果权限被同意了，那么就移除已拒绝列表和已永拒绝列表的权限名称
                    permissionBuilder.grantedPermissions.add(permission);
                    permissionBuilder.rationalePermissions.remove(permission);
                    permissionBuilder.permanentlyDeniedPermissions.remove(permission);
                } else {
                    // 在系统权限弹框中，点击拒绝并且不再询问后，系统API返回false
                    // 因此只要系统API返回了false，那么就能判断本次操作为点击拒绝并且不再询问
                    // 也就能判断出权限被永拒绝了
                    if (shouldShowRequestPermissionRationale(permission)) {
                        // 显示过系统权限弹框，但不是永久拒绝

                        // 塞入本次已拒绝权限列表
                        deniedPermissions.add(permissions[i]);
                        permissionBuilder.rationalePermissions.add(permission);
                    } else {
                        // 塞入本次已永久拒绝权限列表
                        deniedPermanentlyPermissions.add(permissions[i]);

                        permissionBuilder.permanentlyDeniedPermissions.add(permission);
                        // 移除已拒绝列表的权限名称
                        permissionBuilder.rationalePermissions.remove(permission);
                    }
                }
            }

            // 本次需要请求的权限，至少不应该是已授权状态，因此需要去掉
            List<String> temp = new ArrayList<>();
            // Re-checks every denied permission against the live grant state. Any that are now
            // held are removed from rationalePermissions and added to grantedPermissions;
            // permanentlyDeniedPermissions is left as it is.
            temp.addAll(permissionBuilder.rationalePermissions);
            temp.addAll(permissionBuilder.permanentlyDeniedPermissions);
            // 遍历，若权限状态为授权，那么需要移除权限名称
            for (String pt : temp) {
                if (WidgetUtils.isPermissionGranted(getContext(), pt)) {
                    permissionBuilder.rationalePermissions.remove(pt);
                    permissionBuilder.grantedPermissions.add(pt);
                }
            }


            // 判断是否以全部授权
            boolean allGranted = permissionBuilder.grantedPermissions.size() == permissionBuilder.requestedPermissions.size();

            if (allGranted) {
                ((PermissionRequestBase) chainTask).requestPermissions();
            } else {
                // 仅仅执行类似回调这类不立刻发起权限的情况下无需调用requestPermissions()发起系统权限请求
                boolean flag = true;

                // 绑定explain回退
                if (permissionBuilder.explainHandler != null) {
                    // The handler runs when this round has a permanent denial or
                    // permissionsToExplain still holds entries. That queue is cleared first, and
                    // the handler receives a copy of every permanently denied permission.
                    if (!deniedPermanentlyPermissions.isEmpty() || !permissionBuilder.permissionsToExplain.isEmpty()) {
                        permissionBuilder.permissionsToExplain.clear();

                        permissionBuilder.explainHandler
                                .onPermissionsDenied(((PermissionRequestBase) chainTask).permissionChainTask,
                                        new ArrayList<>(permissionBuilder.permanentlyDeniedPermissions));
                        flag = false;
                    }
                }

                // The chain continues unless the handler ran while pendingRequest was true. For
                // example, if the handler ran and pendingRequest was false, requestPermissions is
                // still called. pendingRequest is reset after every result that is not fully
                // granted.
                if (flag || !permissionBuilder.pendingRequest) {
                    ((PermissionRequestBase) chainTask).requestPermissions();
                }
                permissionBuilder.pendingRequest = false;
            }
        } else if (requestCode == 2) { // 请求后台定位权限
            if (!isRequestReady()) {
                return;
            }

            boolean allowRequestPermission = true;
            // When the permission is now held, it is moved out of both denial collections into
            // grantedPermissions and the chain continues.
            if (WidgetUtils.isPermissionGranted(getContext(), Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                // 权限已授权

                permissionBuilder.grantedPermissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                permissionBuilder.rationalePermissions.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                permissionBuilder.permanentlyDeniedPermissions.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                ((PermissionRequestBase) chainTask).requestPermissions();
            } else {
                // A false result after a denial is treated as a permanent denial, which
                // explainHandler receives as a one-element list.
                boolean shouldShowRationale = shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                if (permissionBuilder.explainHandler != null) {
                    // 系统不再显示说明时，交给回调处理，本次不继续请求
                    if (!shouldShowRationale) {
                        List<String> permissionList = new ArrayList<>();
                        permissionList.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                        permissionBuilder.explainHandler
                                .onPermissionsDenied(((PermissionRequestBase) chainTask).permissionChainTask, permissionList);

                        // Skips the request below only if pendingRequest is also true. Unlike the
                        // code 1 branch, pendingRequest is not reset here.
                        allowRequestPermission = false;
                    }
                }

                // 同上面onRequest一样的逻辑
                if (allowRequestPermission || !permissionBuilder.pendingRequest) {
                    ((PermissionRequestBase) chainTask).requestPermissions();
                }
            }
        }
    }
}
