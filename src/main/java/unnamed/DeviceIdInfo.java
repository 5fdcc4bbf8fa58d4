/*
 * Holds device identifiers and serializes them in toString as a compact JSON object with the keys
 * ui, mc, mid and ts.
 */
package unnamed;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceIdInfo {
    public String userId = null;
    public String machineCode = null;
    public String mobileId = "0";
    public long timestamp = 0;

    @Override
    public final String toString() {
        JSONObject output = new JSONObject();
        try {
            Utils.putString(output, "ui", this.userId);
            Utils.putString(output, "mc", this.machineCode);
            Utils.putString(output, "mid", this.mobileId);
            output.put("ts", this.timestamp);
        } catch (JSONException e) {
            Log.w("MID", e);
        }
        return output.toString();
    }
}
