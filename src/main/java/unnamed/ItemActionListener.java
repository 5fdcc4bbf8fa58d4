package unnamed;

/**
 * Receives clicks and long clicks on an item view together with its position.
 */
public interface ItemActionListener {
    void onItemLongClick(ItemView itemView, int position);

    void onItemClick(ItemView itemView, int position);
}
