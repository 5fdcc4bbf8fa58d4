/*
 * Lets an object load its state from JSON and write it back.
 */
package unnamed;

import org.json.JSONObject;
import org.json.JSONStringer;

public interface JsonSerializable {

    void readFromJson(JSONObject json);

    void writeToJson(JSONStringer json);

}
