/*
 * Holds the list of finished check-in items along with the paging values around it. It serves
 * CheckInAdapter the count and the items by position, straight from that list.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.app.db.CheckInItem;

import java.util.List;

/**
 * The finished check-in items for CheckInAdapter.
 */
public class CheckInListHelper {
    public final int pageSize;
    public final RecyclerView recyclerView;
    public final LinearLayoutManager layoutManager;
    public final List<CheckInItem> items;

    public CheckInListHelper(int pageSize, RecyclerView recyclerView, LinearLayoutManager layoutManager, List<CheckInItem> items) {
        this.pageSize = pageSize;
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
        // The given list is kept as the same reference, so later changes to it show through
        // getCount and getItem.
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public CheckInItem getItem(int position) {
        return items.get(position);
    }
}
