/*
 * Adapter that builds each row by applying its RemoteViews into the parent list. The position is
 * used as the row id.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RemoteViews;

import java.util.List;

/**
 * Shows list-widget rows inside the app's previews: each row's RemoteViews applied in the list.
 */
public class ItemListAdapter extends BaseAdapter {
    public final List<? extends RemoteViews> views;

    public ItemListAdapter(List<? extends RemoteViews> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object getItem(int position) {
        return views.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused. Every call applies the RemoteViews again and builds a fresh
        // view, so a row is rebuilt each time it is shown.
        return views.get(position).apply(parent.getContext(), parent);
    }
}
