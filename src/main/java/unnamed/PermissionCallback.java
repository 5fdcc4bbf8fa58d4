/*
 * Single-method interface, so callers may pass a lambda to receive the final result.
 */
package unnamed;

import java.util.List;

/**
 * Answer of a permission request: whether all were granted, the granted and the denied ones.
 */
public interface PermissionCallback {
    void onPermissionResult(boolean allGranted, List<String> grantedList, List<String> deniedList);
}
