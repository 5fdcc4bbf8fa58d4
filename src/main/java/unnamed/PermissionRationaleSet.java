/*
 * A fixed, read-only set of four permission names, built once when the class loads. add or remove
 * on it throws, and the private constructor allows no instances.
 */
package unnamed;

import android.Manifest;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Permissions that are not granted through the runtime dialog but each by its own screen.
 */
public final class PermissionRationaleSet {
    public static final Set<String> specialPermissions = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            Manifest.permission.ACCESS_BACKGROUND_LOCATION,
            Manifest.permission.SYSTEM_ALERT_WINDOW,
            Manifest.permission.WRITE_SETTINGS,
            Manifest.permission.MANAGE_EXTERNAL_STORAGE)));

    private PermissionRationaleSet() {
    }
}
