/*
 * Feeds the parcel list widget. refreshData reloads every ExpressItem into items, getDataCount
 * reports its size, and getItemView builds and binds a fresh ExpressRowBuilder for each position.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.app.db.ExpressItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the parcel list: every stored parcel in its sorted order.
 */
public class ExpressRemoteViewsFactory extends WidgetRemoteViewsFactory {
    public List<ExpressItem> items = new ArrayList<>();

    public ExpressRemoteViewsFactory(Context context, Intent intent) {
        super(context, intent);
    }

    @Override
    public void refreshData() {
        // Replaces the list rather than adding to it, so the count and positions always match the
        // last reload.
        items = ExpressItem.getList();
    }

    @Override
    public int getDataCount() {
        return items.size();
    }

    @Override
    public RemoteViews getItemView(int position) {
        ExpressRowBuilder row = new ExpressRowBuilder(context, widget);
        row.item = items.get(position);
        row.bindContent();
        return row;
    }
}
