/*
 * Supplies the rows of a widget's RSS list as RemoteViews. The constructor makes sure the RSS
 * directory exists. refreshData replaces items with those loaded from the widget's feature.
 * getDataCount and getItemView both read that list, so a position must be below the count from the
 * same refresh.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.app.db.RSSItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WidgetRssListFactory extends WidgetRemoteViewsFactory {


    public List<RSSItem> items = new ArrayList<>();

    public WidgetRssListFactory(Context context, Intent intent) {
        super(context, intent);

        File dirRssFeeds = new File(AppPaths.rssDir);
        if (!dirRssFeeds.exists()) {
            dirRssFeeds.mkdirs();
        }
    }

    @Override
    public void refreshData() {
        // Swaps in a new list rather than changing the old one, so the count and the rows come
        // from one load.
        this.items = FeatureItemLoader.loadRssItems(widget.getWidgetFeature());
    }

    @Override
    public int getDataCount() {
        return items.size();
    }

    @Override
    public RemoteViews getItemView(int position) {

        // A fresh RssItemRemoteViews is built for every row, and widgetData is set before
        // populateViews fills it.
        RssItemRemoteViews irv = new RssItemRemoteViews(context, widget);
        irv.widgetData = items.get(position);
        irv.populateViews();

        return irv;
    }
}
