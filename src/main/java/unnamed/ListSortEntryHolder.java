/*
 * Adapter that shows each entry of a caller-owned list in the platform's one-line row. The list is
 * stored, not copied, so reordering it and notifying the adapter changes what is shown.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Rows of a sort screen: each entry's title (or its remark when it has none); the list itself is
 * reordered by dragging.
 */
public class ListSortEntryHolder<T extends ListSortEntryHolder.SortEntry> extends RecyclerView.Adapter<ListSortEntryHolder.EntryViewHolder> {

    /**
     * Plain entry data; this adapter reads only title and remark.
     */
    public static class SortEntry {
        public String title;
        public String remark;
        public long id;
    }

    public static class EntryViewHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public EntryViewHolder(View itemView) {
            super(itemView);
            // text1 is the single TextView in simple_list_item_1.
            text = itemView.findViewById(android.R.id.text1);
        }
    }

    public final List<T> items;

    public ListSortEntryHolder(List<T> items) {
        this.items = items;
    }

    @Override
    public EntryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EntryViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(EntryViewHolder holder, int position) {
        T entry = items.get(position);
        // A null title falls back to remark. If remark is null too, the row shows no text.
        holder.text.setText(entry.title != null ? entry.title : entry.remark);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
