package unnamed;

import androidx.fragment.app.Fragment;

public class FragmentLifecycleOwner implements StateRegistryOwner, ViewModelStoreProvider {
    public final ViewModelStore viewModelStore;
    public LifecycleTracker lifecycleRegistry = null;
    public StateRegistryController savedStateController = null;

    public FragmentLifecycleOwner(Fragment fragment, ViewModelStore store) {
        this.viewModelStore = store;
    }

    /**
     * Tracker and state controller are built lazily on first use, together, so either being
     * non-null means both are.
     */
    public void ensureInitialized() {
        if (lifecycleRegistry == null) {
            lifecycleRegistry = new LifecycleTracker(this);
            savedStateController = new StateRegistryController(this);
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        // Every getter initializes first, so callers never see a null tracker.
        ensureInitialized();
        return lifecycleRegistry;
    }

    @Override
    public StateRegistry getSavedStateRegistry() {
        ensureInitialized();
        return savedStateController.registry;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        ensureInitialized();
        return viewModelStore;
    }

    /**
     * Does not initialize; a getter must have run before this or lifecycleRegistry is still null.
     */
    public void handleLifecycleEvent(Lifecycle.Event event) {
        LifecycleTracker lm = lifecycleRegistry;
        lm.enforceMainThread("handleLifecycleEvent");
        lm.moveToState(event.getTarget());
    }
}
