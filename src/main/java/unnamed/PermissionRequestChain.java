/*
 * Runtime-permission step. request sorts the chain's permissions into granted and missing. If any
 * is missing, it asks for the whole list through the PermissionFragment with request code 1;
 * otherwise it moves on through requestPermissions.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * First step of a request: the runtime permissions, all asked together in the system dialog
 * unless every one is granted already.
 */
public class PermissionRequestChain extends PermissionRequestBase {

    public PermissionRequestChain(ChainTask chainTask) {
        super(chainTask);
    }

    @Override
    public void request() {
        List<String> missing = new ArrayList<>();
        for (String permission : chainTask.permissions) {
            if (PermissionUtil.isGranted(manifestHelper, permission)) {
                // Granted ones go into the chain's shared grantedPermissions before any system
                // dialog appears.
                chainTask.grantedPermissions.add(permission);
            } else {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            requestPermissions();
            return;
        }
        // For example, with A granted and B missing, the request still asks for both A and B, not
        // just B.
        requestPermission(new ArrayList<>(chainTask.permissions));
    }

    @Override
    public void requestPermission(List<String> permissions) {
        PermissionFragment fragment = chainTask.getFragment();
        fragment.permissionBuilder = chainTask;
        fragment.chainTask = this;
        // Cleared first, so requestedPermissions holds only the permissions of this latest
        // request.
        chainTask.requestedPermissions.clear();
        chainTask.requestedPermissions.addAll(permissions);
        fragment.requestPermissions(permissions.toArray(new String[0]), 1);
    }

    @Override
    public void onPermissionsGranted(List<String> permissions) {
        request();
    }
}
