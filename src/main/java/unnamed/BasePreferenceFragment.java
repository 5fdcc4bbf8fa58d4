package unnamed;

import androidx.preference.PreferenceFragmentCompat;

/**
 * Preference screens of the app's activities.
 */
public abstract class BasePreferenceFragment extends PreferenceFragmentCompat {
}
