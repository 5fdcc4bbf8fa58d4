/*
 * A static-only JSON helper: putString adds a key only for a non-null value and passes on any
 * JSONException from put.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON helper of DeviceIdInfo.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * Puts the value under key; a null value leaves the key out.
     */
    public static void putString(JSONObject json, String key, String value) throws JSONException {
        if (value != null) {
            json.put(key, value);
        }
    }
}
