/*
 * A ValueStore built from a map of named values, adding nothing.
 */
package unnamed;

import java.util.Map;

public class ParamMap extends ValueStore {

    public ParamMap(Map<String, Object> valueMap) {
        super(valueMap);
    }
}
