/*
 * Stores options as a map from key to a per-priority value map and keeps keys sorted by
 * OptionComparators.KEY_ORDER. copyOf builds a snapshot of any OptionSource, and empty starts a
 * blank map. addOption then merges values in and rejects a conflicting value when both the
 * existing and the new entry are at ALWAYS_OVERRIDE, or both are at REQUIRED. The options field
 * used here is inherited from BaseOptionMap.
 */
package unnamed;

import android.util.ArrayMap;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class OptionMap extends BaseOptionMap implements OptionsView {
    public OptionMap(TreeMap<OptionSource.OptionKey<?>, Map<OptionSource.OptionPriority, Object>> treeMap) {
        super(treeMap);
    }

    /**
     * Fills each key's priority map from getValue, so the result holds the values that were
     * present when it was copied rather than a live view of the source.
     */
    public static OptionMap copyOf(OptionSource optionSource) {
        TreeMap<OptionSource.OptionKey<?>, Map<OptionSource.OptionPriority, Object>> treeMap = new TreeMap<>(
                OptionComparators.KEY_ORDER);
        for (OptionSource.OptionKey<?> key : optionSource.getKeys()) {
            Set<OptionSource.OptionPriority> priorities = optionSource.getPriorities(key);
            ArrayMap<OptionSource.OptionPriority, Object> arrayMap = new ArrayMap<>();
            for (OptionSource.OptionPriority priority : priorities) {
                arrayMap.put(priority, optionSource.getValue(key, priority));
            }
            treeMap.put(key, arrayMap);
        }
        return new OptionMap(treeMap);
    }

    public static OptionMap empty() {
        // Uses the same key comparator as copyOf so that key order stays the same either way.
        return new OptionMap(new TreeMap(OptionComparators.KEY_ORDER));
    }

    public <ValueT> void addOption(OptionSource.OptionKey<ValueT> key, OptionSource.OptionPriority priority, ValueT value) {
        // A key not seen before gets a fresh priority map holding just this value, and no conflict
        // check is made.
        Map map = options.get(key);
        if (map == null) {
            ArrayMap<OptionSource.OptionPriority, Object> arrayMap = new ArrayMap<>();
            options.put(key, arrayMap);
            arrayMap.put(priority, value);
            return;
        }
        // The smallest priority in the map's natural order is the one checked for a clash. If the
        // new value equals the value stored there, no check is made and the put goes ahead.
        OptionSource.OptionPriority priority2 = (OptionSource.OptionPriority) Collections.min(map.keySet());
        if (!map.get(priority2).equals(value)) {
            boolean alwaysOverrideConflictError = (priority2 == OptionSource.OptionPriority.ALWAYS_OVERRIDE) && priority == OptionSource.OptionPriority.ALWAYS_OVERRIDE;
            boolean requiredConflictError = (priority2 == OptionSource.OptionPriority.REQUIRED) && priority == OptionSource.OptionPriority.REQUIRED;
            // Other pairs of priorities do not throw. A differing value is simply stored under its
            // own priority, even when that priority is ALWAYS_OVERRIDE or REQUIRED.
            if (alwaysOverrideConflictError || requiredConflictError) {
                throw new IllegalArgumentException(StringUtils.builder("Option values conflicts: ").append(key.getName()).append(", existing value (").append(priority2).append(")=").append(map.get(priority2)).append(", conflicting (").append(priority).append(")=").append(value).toString());
            }
        }
        // Overwrites any value already stored under the same priority for this key.
        map.put(priority, value);
    }
}
