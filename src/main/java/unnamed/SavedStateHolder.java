/*
 * Holds string-keyed state for a SavedStateRegistry. Values start as a copy of an optional initial
 * map, and other components add SavedStateProviders to providers by key. When the registry saves,
 * savedStateProvider asks each provider for its Bundle and rejects any type that is not allowed.
 * It sends each result either to a matching MutableLiveData in restoredValues or into values. It
 * then writes every entry of values into one Bundle as two parallel lists under "keys" and
 * "values".
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Size;
import android.util.SizeF;
import android.util.SparseArray;

import androidx.lifecycle.MutableLiveData;
import androidx.savedstate.SavedStateRegistry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class SavedStateHolder {
    public final Map<String, ?> restoredValues = new HashMap<>();
    public final Map<String, SavedStateRegistry.SavedStateProvider> providers = new HashMap<>();
    public final Map<String, Object> values;
    public final SavedStateRegistry.SavedStateProvider savedStateProvider = new SavedStateRegistry.SavedStateProvider() {
        @Override
        public Bundle saveState() {
            // Iterates over a copy, so a provider that adds or removes providers while saving does
            // not break the loop.
            for (Map.Entry<String, SavedStateRegistry.SavedStateProvider> entry : new HashMap<>(providers)
                    .entrySet()) {
                Bundle savedState = entry.getValue().saveState();
                String key = entry.getKey();
                // Only types that a Bundle can hold may be put into saved state
                if (savedState != null) {
                    // A value passes if it is an instance of any listed class; null skips the
                    // check and is stored as null.
                    boolean supported = false;
                    for (Class<?> allowedClass : SUPPORTED_TYPES) {
                        if (allowedClass.isInstance(savedState)) {
                            supported = true;
                            break;
                        }
                    }
                    if (!supported) {
                        throw new IllegalArgumentException(StringHelper.newBuilder("Can't put value with type ")
                                .append(savedState.getClass()).append(" into saved state").toString());
                    }
                }
                // Restored entries must be MutableLiveData; a key that has one gets the new value
                // pushed to it instead of into values.
                MutableLiveData liveData = (MutableLiveData) restoredValues.get(key);
                // A key with live data is skipped for values, so its newest state reaches
                // observers instead of the map.
                if (liveData != null) {
                    liveData.setValue(savedState);
                    continue;
                }
                values.put(key, savedState);
            }

            // Keys and values are filled in the same pass, so index i in "keys" pairs with index i
            // in "values"; for example, entries a=1 and b=2 give keys [a, b] and values [1, 2] in
            // the map's iteration order.
            Set<String> keySet = values.keySet();
            ArrayList keys = new ArrayList<>(keySet.size());
            ArrayList value = new ArrayList<>(keys.size());
            for (String key : keySet) {
                keys.add(key);
                value.add(values.get(key));
            }
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("keys", keys);
            bundle.putParcelableArrayList("values", value);
            return bundle;
        }
    };
    public SavedStateHolder(Map<String, Object> initialState) {
        // Copies the initial map so later changes to the caller's map do not leak in.
        this.values = new HashMap<>(initialState);
    }

    public SavedStateHolder() {
        this.values = new HashMap<>();
    }

    /**
     * Allowlist checked with isInstance, so subclasses and implementers of non-final types such as
     * Parcelable, Serializable and CharSequence also pass.
     */
    public static final Class[] SUPPORTED_TYPES = new Class[]{
            boolean.class, boolean[].class, double.class, double[].class, int.class, int[].class, long.class,
            long[].class, String.class, String[].class, Binder.class, Bundle.class, byte.class, byte[].class,
            char.class, char[].class, CharSequence.class, CharSequence[].class, ArrayList.class, float.class,
            float[].class, Parcelable.class, Parcelable[].class, Serializable.class, short.class, short[].class,
            SparseArray.class, Size.class, SizeF.class
    };
}
