/*
 * Adapts the finished check-in items held by a CheckInListHelper to RecyclerView rows. Each row
 * uses the platform two-line list layout. Binding fetches the item from the helper by position and
 * writes its title and a created-to-finished date range, and the helper also supplies the row
 * count.
 */
package unnamed;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.app.db.CheckInItem;

/**
 * Rows of the finished check-in items: title, and the dates of creation and finish.
 */
public class CheckInAdapter extends RecyclerView.Adapter<CheckInAdapter.CheckInHolder> {
    public final CheckInListHelper helper;

    public CheckInAdapter(CheckInListHelper helper) {
        this.helper = helper;
    }

    @Override
    public CheckInHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_2, parent, false);
        return new CheckInHolder(view);
    }

    @Override
    public void onBindViewHolder(CheckInHolder holder, int position) {
        CheckInItem item = helper.getItem(position);
        holder.title.setText(item.getTitle());
        // The dates show day and year but no time, so a row reads as the creation date, a hyphen,
        // then the finish date, both formatted for the device locale.
        int flags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR;
        holder.summary.setText(DateUtils.formatDateTime(holder.itemView.getContext(), item.getCreateTime(), flags)
                + " - " + DateUtils.formatDateTime(holder.itemView.getContext(), item.getFinishTime(), flags));
    }

    @Override
    public int getItemCount() {
        return helper.getCount();
    }

    public static class CheckInHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView summary;

        public CheckInHolder(View itemView) {
            super(itemView);
            // text1 and text2 are the two TextViews of simple_list_item_2.
            title = itemView.findViewById(android.R.id.text1);
            summary = itemView.findViewById(android.R.id.text2);
        }
    }
}
