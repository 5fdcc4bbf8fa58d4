package unnamed;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class StoreOwnerLoader{

    /**
     * Gets a {@link StoreOwnerLoader} for the given owner, backed by its view model store.
     */
    public static <T extends LifecycleOwner & ViewModelStoreOwner>
    StoreOwnerLoader of(T lifecycleOwner) {
        // The intersection bound lets a single argument supply both the lifecycle and the view
        // model store.
        return new LoaderManagerImpl(lifecycleOwner, lifecycleOwner.getViewModelStore());
    }

    /**
     * Print the loader's state into the given stream.
     *
     * @param prefix Text to print at the front of each line.
     * @param fd The raw file descriptor that the dump is being sent to.
     * @param writer The PrintWriter to which the state is dumped.
     * @param args additional arguments to the dump request.
     */
    @Deprecated
    public abstract void dump(String prefix, FileDescriptor fd,
                              PrintWriter writer, String[] args);

}
