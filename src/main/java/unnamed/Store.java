/*
 * Typed key-value store: get and put take their value type from the key's parameter, keys lists
 * what is stored, and remove gives back the removed entry.
 */
package unnamed;

import java.util.Set;

/**
 * Values stored under typed keys (CameraX Config copy); KeyValueStore extends it.
 */
public interface Store {

    Set<Key<?>> keys();

    <ValueT> ValueT get(Key<ValueT> key);

    <ValueT> ValueT put(Key<ValueT> key, ValueT newValue);

    /**
     * The result is a Value rather than the typed value.
     */
    Value remove(Key<?> key);

    boolean contains(Key<?> key);

    /**
     * A key of a value of type ValueT; callers use only the type.
     */
    interface Key<ValueT> {
    }

    /**
     * A removed value; callers use only the type.
     */
    interface Value {
    }
}
