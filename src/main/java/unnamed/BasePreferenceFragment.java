package unnamed;

import androidx.preference.PreferenceFragmentCompat;

/**
 * Preference screens of the app's activities.
 */
public abstract class BasePreferenceFragment extends PreferenceFragmentCompat {

    /** Loads the preference xml (the subtree under rootKey when given) as this screen. */
    public void addPreferencesFromResource(int xmlRes, String rootKey) {
        setPreferencesFromResource(xmlRes, rootKey);
    }
}
