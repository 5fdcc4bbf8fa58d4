package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.widget.quickstart.activity.QuickStartEditActivity;

public class QuickStartMoveListener implements View.OnClickListener {
    public final QuickStartEditActivity.ListAdapter listAdapter;
    public final int position;

    public QuickStartMoveListener(QuickStartEditActivity.ListAdapter listAdapter,int position) {
        this.listAdapter = listAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Moves the clicked selected item back into the available list, but only when the selected list
        // still has more than one item.
        if(this.listAdapter.activity.selectedList.size() > 1) {
            listAdapter.activity.itemList.add(this.listAdapter.activity.selectedList.get(this.position));
            // remove(int) removes by index, so position must still be valid after the add.
            listAdapter.activity.selectedList.remove(this.position);
            listAdapter.activity.gridAdapter.notifyDataSetChanged(); // 修改后立即刷新ListView
            listAdapter.activity.listAdapter.notifyDataSetChanged(); // 修改后立即刷新ListView
        }else{
            listAdapter.activity.showToast("至少保留一个功能项");
        }
    }
}
