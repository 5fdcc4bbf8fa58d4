/*
 * Thin ItemTouchHelper subclass; Callback is an empty abstract base, so the sort screens supply
 * their own move and swipe handling.
 */
package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * Drag-to-reorder support of the sort screens (RecyclerView's ItemTouchHelper).
 */
public class DragHelper extends ItemTouchHelper {

    public DragHelper(Callback callback) {
        super(callback);
    }

    public abstract static class Callback extends ItemTouchHelper.Callback {
    }
}
