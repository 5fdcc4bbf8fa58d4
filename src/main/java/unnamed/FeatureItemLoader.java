/*
 * Reuses WidgetRssListFactory unchanged as the list factory, and adds a static loader that gathers
 * a feature's stored RSS items from LitePal, one feed at a time.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.example.raccoon.dialogwidget.app.db.RSSItem;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;

import java.util.ArrayList;

import org.litepal.LitePal;

/**
 * The RSS list widget's row factory (the same rows as the RSS card's) and the loader of the
 * stored items of a widget's feeds.
 */
public class FeatureItemLoader extends WidgetRssListFactory {

    public FeatureItemLoader(Context context, Intent intent) {
        super(context, intent);
    }

    /** The stored items of every feed in the widget's link list (links joined by "/#,,#/"), in the widget's order. */
    public static ArrayList<RSSItem> loadRssItems(WidgetFeature feature) {
        ArrayList<RSSItem> items = new ArrayList<>();
        String links = feature == null ? null : feature.getRssLink();
        // A null feature or an empty link list gives an empty, mutable list rather than null.
        if (links == null || links.isEmpty()) {
            return items;
        }
        for (String link : links.split("/#,,#/")) {
            // One query per link: a link with no stored items adds nothing, and a link listed
            // twice adds its items twice.
            items.addAll(LitePal.where("rssLink = ?", link).find(RSSItem.class));
        }
        // 按时间 (timeListSort 0) sorts across feeds; 按订阅源 keeps the feeds' order.
        if (feature.getTimeListSort() == 0) {
            items.sort((a, b) -> Long.compare(b.getPubDateTime(), a.getPubDateTime()));
        }
        return items;
    }

}
