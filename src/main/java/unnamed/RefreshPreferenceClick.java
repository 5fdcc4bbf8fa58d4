package unnamed;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import java.util.Objects;

public class RefreshPreferenceClick implements Preference.OnPreferenceClickListener {

    public final PreviewController owner;
    public final PreferenceGroup group;

    public RefreshPreferenceClick(PreviewController owner, PreferenceGroup group) {
        this.owner = owner;
        this.group = group;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Integer.MAX_VALUE removes the collapse limit, so every child of the group is shown.
        group.setInitialExpandedChildrenCount(Integer.MAX_VALUE);
        // Removing the pending runnable before posting leaves at most one queued update.
        owner.previewView.removeCallbacks(owner.updater);
        owner.previewView.post(owner.updater);
        Objects.requireNonNull(group);
        // Returning true marks the click as handled.
        return true;
    }
}
