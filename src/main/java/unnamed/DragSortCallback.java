/*
 * Drag callback that lets the user reorder a list by dragging its rows. Each move swaps two
 * entries in the activity's sortItems list and then tells the adapter that the row moved, so the
 * data and the screen stay in step.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.app.activity.BaseSortActivity;

import java.util.Collections;

public class DragSortCallback extends DragHelper.Callback {

       public final BaseSortActivity activity;

       public final ListSortEntryHolder adapter;

       public DragSortCallback(BaseSortActivity activity, ListSortEntryHolder adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAdapterPosition();//得到拖动ViewHolder的position
        int toPosition = target.getAdapterPosition();//得到目标ViewHolder的position
        // The list changes before notifyItemMoved, so the adapter's data already matches the moved
        // row when it is told.
        Collections.swap(activity.sortItems, fromPosition, toPosition);
        adapter.notifyItemMoved(fromPosition,toPosition);
        // Returning true reports that the move was applied.
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The same flags are returned for every row, with no check on position, so every row can
        // be dragged alike.
        final int dragflags = DragHelper.Callback.makeMovementFlags(3,0);
        return  dragflags;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

    }
}
