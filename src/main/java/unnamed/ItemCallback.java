package unnamed;

/**
 * One abstract method, so a lambda can implement it.
 */
public interface ItemCallback {
    void onItemChanged(ItemHost parent, Lifecycle.LifecycleEvent event, boolean runUpdate, ItemInfo itemInfo);
}
