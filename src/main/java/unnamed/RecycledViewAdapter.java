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
    /** Number of items; the subclasses' users read it under these four names. */
    public int count;
    public int size;
    public int itemCount;
    public int viewCount;

    private final SparseArray<T> items = new SparseArray<>();
    private final SparseArray<Boolean> requestedTiles = new SparseArray<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public RecycledViewAdapter(Class<T> itemClass, int tileSize, ItemLoader<T> loader, AdapterNotifier notifier) {
        this.itemClass = itemClass;
        this.tileSize = Math.max(1, tileSize);
        this.loader = loader;
        this.notifier = notifier;
        setCount(loader.getCount());
    }

    private void setCount(int n) {
        count = n;
        size = n;
        itemCount = n;
        viewCount = n;
    }

    /** The item at position, or null while its tile is not loaded yet (the load is then started). */
    public T getItem(int position) {
        T item = items.get(position);
        if (item == null) {
            requestTile(position / tileSize);
        }
        return item;
    }

    public T getView(int position) {
        return getItem(position);
    }

    public T getPreviewView(int position) {
        return getItem(position);
    }

    /** Loads the tiles of the visible range (the first tile when nothing is laid out yet). */
    public void updateVisibleItems() {
        int[] range = {-1, -1};
        notifier.getVisibleRange(range);
        if (range[0] < 0 || range[1] < range[0]) {
            range[0] = 0;
            range[1] = 0;
        }
        for (int tile = range[0] / tileSize; tile <= range[1] / tileSize; tile++) {
            requestTile(tile);
        }
    }

    public void refresh() {
        updateVisibleItems();
    }

    public void loadVisibleItems() {
        updateVisibleItems();
    }

    public void preloadVisibleItems() {
        updateVisibleItems();
    }

    /** Forgets every loaded item, reads the count again and reloads what is asked for next. */
    public void reload() {
        items.clear();
        requestedTiles.clear();
        setCount(loader.getCount());
        notifier.notifyAllChanged();
    }

    private void requestTile(int tile) {
        int start = tile * tileSize;
        if (start >= count || requestedTiles.get(tile) != null) {
            return;
        }
        requestedTiles.put(tile, Boolean.TRUE);
        handler.post(() -> loadTile(start));
    }

    @SuppressWarnings("unchecked")
    private void loadTile(int start) {
        int n = Math.min(tileSize, count - start);
        if (n <= 0) {
            return;
        }
        T[] tile = (T[]) Array.newInstance(itemClass, n);
        loader.fillViews(tile, start, n);
        for (int i = 0; i < n; i++) {
            if (tile[i] != null) {
                items.put(start + i, tile[i]);
                notifier.notifyItemChanged(start + i);
            }
        }
    }

    /**
     * Supplies the count and fills an array with the items from a start position. The users
     * override one of several names for each; every default hands on to the next name.
     */
    public abstract static class ItemLoader<T> {
        public int getCount() {
            return size();
        }

        public int size() {
            return 0;
        }

        public void fillViews(Object[] array, int start, int n) {
            fill(array, start, n);
        }

        public void fill(Object[] array, int start, int n) {
            loadItems(array, start, n);
        }

        public void loadItems(Object[] array, int start, int n) {
            copyItems(array, start, n);
        }

        @SuppressWarnings("unchecked")
        public void copyItems(Object[] array, int start, int n) {
            load((T[]) array, start, n);
        }

        public void load(T[] array, int start, int n) {
        }
    }

    /** Tells the list which positions are visible and which changed (several names, as above). */
    public abstract static class AdapterNotifier {
        public void getVisibleRange(int[] range) {
            findVisiblePositions(range);
        }

        public void findVisiblePositions(int[] range) {
            getVisiblePositions(range);
        }

        public void getVisiblePositions(int[] range) {
        }

        public void notifyItemChanged(int position) {
        }

        public void notifyAllChanged() {
            notifyDataSetChanged();
        }

        public void notifyDataSetChanged() {
        }
    }
}
