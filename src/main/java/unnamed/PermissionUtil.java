/*
 * Static helpers for separate callers: a permission check against the chain's activity, a JSON
 * write that skips null values, and the display text for a colour.
 */
package unnamed;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import org.json.JSONException;
import org.json.JSONStringer;

public final class PermissionUtil {
    private PermissionUtil() {
    }

    public static boolean isGranted(ManifestHelper helper, String permission) {
        // Checks against the activity held by the helper's chain task; any answer other than
        // PERMISSION_GRANTED counts as not granted.
        return ContextCompat.checkSelfPermission(helper.chainTask.activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Writes key and value to the stringer; a null value writes nothing (WrapperMetadata's fields).
     */
    public static void writeValue(JSONStringer stringer, String key, Object value) {
        if (value == null) {
            return;
        }
        try {
            stringer.key(key).value(value);
        } catch (JSONException e) {
            // A JSONException is rethrown unchecked, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** The text shown for a picked colour: the palette's transparent swatch reads "透明". */
    public static String toColorName(String color) {
        return "#00ffffff".equals(color) ? "透明" : color;
    }
}
