/*
 * Expands a collapsed preference group when the listener's preference is clicked. It lifts the
 * group's initial child limit to Integer.MAX_VALUE and then notifies the adapter, so the rebuilt
 * list shows all children. Returning true marks the click as handled.
 */
package unnamed;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceGroupAdapter;

import java.util.Objects;

public class RefreshPreferenceClick implements Preference.OnPreferenceClickListener {

    public final PreferenceGroupAdapter owner;
    public final PreferenceGroup group;

    public RefreshPreferenceClick(PreferenceGroupAdapter owner, PreferenceGroup group) {
        this.owner = owner;
        this.group = group;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Raising the limit before notifying the adapter means the rebuild already sees every
        // child.
        group.setInitialExpandedChildrenCount(Integer.MAX_VALUE);
        // The adapter re-syncs its list, leaving at most one queued update.
        owner.onPreferenceHierarchyChange(preference);
        Objects.requireNonNull(group);
        return true;
    }
}
