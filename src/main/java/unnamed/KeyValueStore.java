/*
 * Narrows Store to key-typed operations and adds copy, which produces another Store.
 */
package unnamed;

import java.util.Set;

public interface KeyValueStore extends Store {
    @Override
    Set<Key<?>> keys();

    @Override
    <ValueT> ValueT get(Key<ValueT> key);

    @Override
    <ValueT> ValueT put(Key<ValueT> key, ValueT newValue);

    @Override
    Value remove(Key<?> key);

    @Override
    boolean contains(Key<?> key);

    Store copy();
}
