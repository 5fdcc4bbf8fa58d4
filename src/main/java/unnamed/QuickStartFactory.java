/*
 * Serves the cells of a widget's quick-start grid. refreshData reads the widget feature's
 * comma-separated code string, turns it into trimmed codes and asks IconRegistry for the matching
 * records. getDataCount and getItemView then serve that list, and each cell is a fresh
 * QuickStartWidget filled from its record.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.app.db.WidgetFeature;

import java.util.ArrayList;
import java.util.List;

/**
 * Cells of the quick-launch grid: the IconRegistry entries picked for the widget (the feature's
 * comma-separated codes), in the picked order.
 */
public class QuickStartFactory extends WidgetRemoteViewsFactory {
    /**
     * Starts empty, so getDataCount returns 0 before the first refreshData; refreshData replaces
     * the whole list rather than adding to it.
     */
    public List<ParcelableRecord> items = new ArrayList<>();

    public QuickStartFactory(Context context, Intent intent) {
        super(context, intent);
    }

    public static List<ParcelableRecord> loadItems(WidgetFeature feature) {
        List<String> codes = new ArrayList<>();
        String ids = feature.getQuickStartItems();
        if (!TextUtils.isEmpty(ids)) {
            // Blank pieces are dropped, so " a, ,b," yields the codes a and b; a null or empty
            // string yields no codes at all.
            for (String code : ids.split(",")) {
                if (!code.trim().isEmpty()) {
                    codes.add(code.trim());
                }
            }
        }
        return IconRegistry.getItems(codes.toArray(new String[0]));
    }

    @Override
    public void refreshData() {
        items = loadItems(widget.getWidgetFeature());
    }

    @Override
    public int getDataCount() {
        return items.size();
    }

    @Override
    public RemoteViews getItemView(int position) {
        QuickStartWidget view = new QuickStartWidget(context, widget);
        // position must be below getDataCount, or items.get throws.
        view.widgetData = items.get(position);
        view.refreshViews();
        return view;
    }
}
