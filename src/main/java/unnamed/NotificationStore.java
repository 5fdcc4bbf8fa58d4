/*
 * Shared static store for the notification box, used across threads.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The notifications the notification box listener kept, by notification key; the listener
 * writes, the box's row factory reads.
 */
public final class NotificationStore {
    public static final Map<String, NotificationItem> notifications =
            Collections.synchronizedMap(new LinkedHashMap<>());

    private NotificationStore() {
    }
}
