/*
 * Click handler for one adapter row: it moves the item at that position from the activity's item
 * list to its selected list, then refreshes the list and grid adapters.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.widget.quickstart.activity.QuickStartEditActivity;

public class RemoveItemClickListener implements  View.OnClickListener
{

    public final QuickStartEditActivity.ItemAdapter adapter;
    public final int position;

    public RemoveItemClickListener(QuickStartEditActivity.ItemAdapter adapter1, int position)
    {
        adapter = adapter1;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        // The item is read before remove(position) runs, because removal shifts later items down.
        adapter.activity.selectedList.add(adapter.activity.itemList.get(position));
        adapter.activity.itemList.remove(position);
        adapter.activity.listAdapter.notifyDataSetChanged();
        adapter.activity.gridAdapter.notifyDataSetChanged();
    }
}
