/*
 * Tracks, in a process-wide concurrent map, the set of widget ids subscribed to each WidgetType,
 * and logs the map after each removal.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class ListenerRegistry {

    public static final ConcurrentHashMap<WidgetType, CopyOnWriteArraySet<Integer>>
            subscribers = new ConcurrentHashMap<>();

    public static void removeSubscriber(Integer widgetId,
                                        WidgetType type) {
        CopyOnWriteArraySet<Integer> targetSubscribers = subscribers.get(type);
        if (targetSubscribers != null) {
            targetSubscribers.remove(widgetId);
            // Dropping the emptied set makes containsSubscriber return false for a type with no
            // ids left.
            if (targetSubscribers.isEmpty()) subscribers.remove(type);
        }
        WidgetUtils.log(type.title + "  - " + subscribers.toString());
    }

    public static boolean containsSubscriber(WidgetType type) {
        return subscribers.containsKey(type);
    }
}
