/*
 * A lifecycle, saved-state and ViewModel owner that is not tied to the fragment's own lifecycle.
 * The ViewModelStore is passed in at construction. The LifecycleRegistry and
 * SavedStateRegistryController are created together, lazily, by the first call to any getter or
 * ensureInitialized. Callers then drive the lifecycle by hand through handleLifecycleEvent.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryController;
import androidx.savedstate.SavedStateRegistryOwner;

public class FragmentLifecycleOwner implements SavedStateRegistryOwner, ViewModelStoreOwner {
    public final ViewModelStore viewModelStore;
    public LifecycleRegistry lifecycleRegistry = null;
    public SavedStateRegistryController savedStateController = null;

    public FragmentLifecycleOwner(Fragment fragment, ViewModelStore store) {
        this.viewModelStore = store;
    }

    /**
     * Creates both objects at once, keyed on the registry alone, so they are either both null or
     * both set; repeat calls do nothing.
     */
    public void ensureInitialized() {
        if (lifecycleRegistry == null) {
            lifecycleRegistry = new LifecycleRegistry(this);
            savedStateController = SavedStateRegistryController.create(this);
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        ensureInitialized();
        return lifecycleRegistry;
    }

    @Override
    public SavedStateRegistry getSavedStateRegistry() {
        ensureInitialized();
        return savedStateController.getSavedStateRegistry();
    }

    @Override
    public ViewModelStore getViewModelStore() {
        ensureInitialized();
        return viewModelStore;
    }

    /**
     * Requires ensureInitialized or a getter to have run first, since lifecycleRegistry stays null
     * until then.
     */
    public void handleLifecycleEvent(Lifecycle.Event event) {
        LifecycleRegistry lm = lifecycleRegistry;
        lm.handleLifecycleEvent(event);
    }
}
