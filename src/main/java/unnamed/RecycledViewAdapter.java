/*
 * getItem returns a cached item, or null after asking for the tile that holds the position.
 * requestTile marks the tile in requestedTiles and posts loadTile to the main looper. loadTile
 * fills an array through the loader, caches each non-null item and notifies its position.
 * loadVisibleItems requests every tile in the notifier's visible range. reload clears both maps
 * and rereads the count, so later requests load again.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.lang.reflect.Array;

/**
 * Item cache for long lists whose items are costly to build (widget previews, app icons): items
 * are loaded tile by tile (tileSize items at a time) when a position is asked for or comes into
 * view, and the adapter is told which positions changed. Loading runs on the main thread after the
 * current layout pass, because the loaders build views.
 */
public class RecycledViewAdapter<T> {

    public final Class<T> itemClass;
    public final int tileSize;
    public final ItemLoader<T> loader;
    public final AdapterNotifier notifier;
    /** Number of items. */
    public int itemCount;

    private final SparseArray<T> items = new SparseArray<>();
    /**
     * Marks tiles already posted or loaded, so a tile is requested at most once until reload. No
     * single tile is ever unmarked, so a tile whose loader left nulls is not asked for again.
     */
    private final SparseArray<Boolean> requestedTiles = new SparseArray<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public RecycledViewAdapter(Class<T> itemClass, int tileSize, ItemLoader<T> loader, AdapterNotifier notifier) {
        this.itemClass = itemClass;
        // Clamped to at least 1 so position / tileSize never divides by zero; 0 or a negative size
        // becomes 1.
        this.tileSize = Math.max(1, tileSize);
        this.loader = loader;
        this.notifier = notifier;
        // The count is read only here and in reload, so changes in the loader's source show up
        // only after reload.
        itemCount = loader.getCount();
    }

    /** The item at position, or null while its tile is not loaded yet (the load is then started). */
    public T getItem(int position) {
        T item = items.get(position);
        if (item == null) {
            // The tile index is integer division: with tileSize 20, position 45 falls in tile 2,
            // which covers items 40 to 59.
            requestTile(position / tileSize);
        }
        return item;
    }

    /** Loads the tiles of the visible range (the first tile when nothing is laid out yet). */
    public void loadVisibleItems() {
        int[] range = {-1, -1};
        notifier.getVisibleRange(range);
        // A negative or inverted range falls back to position 0, so the first tile still loads.
        // This includes the untouched {-1, -1} when getVisibleRange writes nothing.
        if (range[0] < 0 || range[1] < range[0]) {
            range[0] = 0;
            range[1] = 0;
        }
        // Covers every tile the range touches: tileSize 10 and range 15 to 32 request tiles 1, 2
        // and 3.
        for (int tile = range[0] / tileSize; tile <= range[1] / tileSize; tile++) {
            requestTile(tile);
        }
    }

    /** Forgets every loaded item, reads the count again and reloads what is asked for next. */
    public void reload() {
        items.clear();
        requestedTiles.clear();
        itemCount = loader.getCount();
        notifier.notifyDataSetChanged();
    }

    private void requestTile(int tile) {
        int start = tile * tileSize;
        // Tiles past the end are ignored: with itemCount 50 and tileSize 20, tile 3 starts at 60
        // and returns here.
        if (start >= itemCount || requestedTiles.get(tile) != null) {
            return;
        }
        // Marked before posting, so repeated getItem calls for the same tile post only one load.
        requestedTiles.put(tile, Boolean.TRUE);
        handler.post(() -> loadTile(start));
    }

    @SuppressWarnings("unchecked")
    private void loadTile(int start) {
        // The last tile may be short: itemCount 50, tileSize 20 and start 40 load 10 items. n is 0
        // or below when reload shrank the count after the post.
        int n = Math.min(tileSize, itemCount - start);
        if (n <= 0) {
            return;
        }
        // The array has the real item class, so the loader's writes through Object[] are
        // type-checked and the unchecked cast holds.
        T[] tile = (T[]) Array.newInstance(itemClass, n);
        loader.loadItems(tile, start, n);
        for (int i = 0; i < n; i++) {
            // Null entries are neither cached nor notified, so getItem keeps returning null for
            // those positions.
            if (tile[i] != null) {
                items.put(start + i, tile[i]);
                notifier.notifyItemChanged(start + i);
            }
        }
    }

    /** Supplies the count and fills an array with the items from a start position. */
    public abstract static class ItemLoader<T> {
        public abstract int getCount();

        public abstract void loadItems(Object[] array, int start, int n);
    }

    /** Tells the list which positions are visible and which changed. */
    public abstract static class AdapterNotifier {
        public abstract void getVisibleRange(int[] range);

        public abstract void notifyItemChanged(int position);

        public abstract void notifyDataSetChanged();
    }
}
