/*
 * Backs a collection widget with time-list rows: refreshData reloads every TimeListItem through
 * LitePal and sorts it by the widget's setting, and the count and row callbacks read that cached
 * list. Each row is a TimeListItemView that is given its item and then told to load.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.app.db.TimeListItem;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.litepal.LitePal;

public class TimeListRemoteViewsFactory extends WidgetRemoteViewsFactory {

    public List<TimeListItem> items = new ArrayList<>();

    public TimeListRemoteViewsFactory(Context context, Intent intent) {
        super(context, intent);
    }

    public static List<TimeListItem> loadSortedItems(WidgetFeature widgetFeature) {
        List<TimeListItem> items = LitePal.findAll(TimeListItem.class);
        Comparator<TimeListItem> comparator;
        // Sort setting 0 reverses the items' natural compareTo order; any other value keeps it.
        if (widgetFeature.getTimeListSort() == 0) {
            comparator = new Comparator<TimeListItem>() {

                @Override
                public int compare(TimeListItem o1, TimeListItem o2) {
                    return o2.compareTo(o1);
                }
            };
        } else {
            comparator = new Comparator<TimeListItem>() {
                @Override
                public int compare(TimeListItem o1, TimeListItem o2) {
                    return o1.compareTo(o2);
                }
            };
        }

        // Collections.sort is stable, so items that compare equal keep the order LitePal returned.
        Collections.sort(items, comparator);
        return items;
    }

    @Override
    public void refreshData() {
        // Replaces the list reference wholesale, so counts and positions refer to the most recent
        // load.
        items = loadSortedItems(widget.getWidgetFeature());
    }

    @Override
    public int getDataCount() {
        return items.size();
    }

    @Override
    public RemoteViews getItemView(int position) {
        // position must be below getDataCount(); the row is filled from its item before being
        // returned.
        RemoteViews views = new TimeListItemView(context, widget);
        ((TimeListItemView) views).item = items.get(position);
        ((TimeListItemView) views).load();
        return views;
    }
}
