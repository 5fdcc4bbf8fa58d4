package unnamed;

/**
 * Told when an item view is bound to or unbound from a position, and of clicks and long clicks on
 * it; the clicks do nothing unless overridden.
 */
public interface ItemActionListener {
    default void onItemLongClick(ItemView itemView, int position) {
    }

    default void onItemClick(ItemView itemView, int position) {
    }

    void onBind(ItemView itemView, int position);

    void onUnbind(ItemView itemView, int position);
}
