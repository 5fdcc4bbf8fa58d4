package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public abstract class CloseableStore {
    public final Map<String, Object> values = new HashMap<>();
    public volatile boolean closed = false;

    /**
     * Stores the value unless the key already has one and returns the stored value.
     * If this store is already closed, a Closeable result is closed before it is returned.
     */
    public <T> T putIfAbsent(String key, T value) {
        T result;
        synchronized (values) {
            // A stored null counts as absent, so a later call replaces it.
            result = (T) values.get(key);
            if (result == null) {
                values.put(key, value);
                result = value;
            }
        }
        // closed is volatile and read outside the lock. A value returned after close is closed
        // even if another caller put it there earlier.
        if (closed) {
            if (result instanceof Closeable) {
                try {
                    ((Closeable) result).close();
                } catch (IOException e) {
                    // The checked IOException is rethrown unchecked. The value stays in the map.
                    throw new RuntimeException(e);
                }
            }
        }
        return result;
    }

    /**
     * Hook for subclasses; does nothing by default.
     */
    public void onCleared() {
    }
}
