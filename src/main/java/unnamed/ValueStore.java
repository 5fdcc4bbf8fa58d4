/*
 * Wraps a string-keyed map for lookups by name. EMPTY is a shared instance backed by an empty
 * ArrayMap.
 */
package unnamed;

import android.util.ArrayMap;

import java.util.Map;

public class ValueStore
{
    public static final ValueStore EMPTY = new ValueStore(new ArrayMap<>());

    public final Map<String, Object> tagMap;

    public ValueStore(Map<String, Object> values)
    {
        this.tagMap = values;
    }

    public Object getValue(String name)
    {
        return tagMap.get(name);
    }
}
