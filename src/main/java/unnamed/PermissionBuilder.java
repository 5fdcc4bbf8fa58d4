/*
 * Step contract of the permission chain: request starts a step and onPermissionsGranted enters it
 * again. The four check and request hooks do nothing by default, so a step overrides only the ones
 * it needs.
 */
package unnamed;

import java.util.List;

/**
 * One step of a permission request chain. request() runs the step; each step overrides the
 * check/request pair for the permission it handles.
 */
public interface PermissionBuilder {
    void request();

    /** Asks again for the given permissions, e.g. after the user came back from the settings. */
    void onPermissionsGranted(List<String> permissions);

    default void checkPermission() {
    }

    default void requestPermission(List<String> permissions) {
    }

    default void checkBackgroundLocation() {
    }

    default void requestBackgroundLocation(List<String> permissions) {
    }
}
