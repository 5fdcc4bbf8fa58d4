/*
 * Both createView forms build the widget layout through WidgetUtils and turn each RSSItem into an
 * RssItemRemoteViews row. They then hand the rows to the layout's rss_list ListView through
 * ItemListAdapter. The no-widget form makes a throwaway widget, marks its rows as preview and
 * scales the result. The widget form loads its rows from the stored feature.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.RSSItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Builds RSS widget views: a fixed two-item demo preview, and a live view from the widget's stored
 * feature.
 */
public class RssCardData implements ViewFactory {

    @Override
    public View createView(Context context) {
        // A demo widget made for this factory; its style is changed in memory only, and nothing
        // here saves it.
        AppWidget widget = WidgetUtils.createWidget(this);
        // The demo always uses a white bubble, whatever the demo widget's own style is.
        widget.getWidgetStyle().setBubbleColor("#FFFFFF");
        View view = WidgetUtils.buildView(context, widget);

        ArrayList<RemoteViews> itemViews = new ArrayList<>();
        List<RSSItem> rssItems = new ArrayList<>();
        // Both demo items get the current time as their publication time.
        rssItems.add(new RSSItem()
                .setTitle("会话微件V3.9.6_20200422发布更新")
                .setPubDateTime(new Date().getTime())
                .setRssTitle("会话微件"));
        rssItems.add(new RSSItem()
                .setTitle("会话微件V3.9.5_20200401发布更新")
                .setPubDateTime(new Date().getTime())
                .setRssTitle("会话微件"));

        // Fields must be set before populateViews, which reads them. Only the demo items set
        // preview.
        for (RSSItem rssItem : rssItems) {
            RemoteViews itemView = new RssItemRemoteViews(context, widget);
            ((RssItemRemoteViews) itemView).preview = true;
            ((RssItemRemoteViews) itemView).widgetData = rssItem;
            ((RssItemRemoteViews) itemView).populateViews();
            itemViews.add(itemView);
        }

        ListView msgListView = view.findViewById(R.id.rss_list);
        // The rows are ordinary RemoteViews shown in a plain ListView through ItemListAdapter, one
        // row per item in list order.
        msgListView.setAdapter(new ItemListAdapter(itemViews));

        // The demo preview is drawn at 90% size on both axes.
        view.setScaleY(0.9F);
        view.setScaleX(0.9F);
        return view;
    }

    @Override
    public View createView(Context context, AppWidget widget) {
        View view = WidgetUtils.buildView(context, widget);

        ArrayList<RemoteViews> itemViews = new ArrayList<>();
        // Rows come from the widget's stored feature, in the order and number FeatureItemLoader
        // returns.
        List<RSSItem> rssItems = FeatureItemLoader.loadRssItems(widget.getWidgetFeature());
        // An empty result shows one placeholder row instead of a blank list. The list returned by
        // load must therefore accept additions.
        if (rssItems.size() == 0) {
            RSSItem item = new RSSItem();
            item.setTitle("当前RSS小部件未配置");
            item.setRssTitle("会话微件");
            // The placeholder is stamped with the current time, like the demo items.
            item.setPubDateTime(new Date().getTime());
            rssItems.add(item);
        }

        for (RSSItem rssItem : rssItems) {
            // preview is left unset here, unlike the demo rows.
            RemoteViews itemView = new RssItemRemoteViews(context, widget);
            ((RssItemRemoteViews) itemView).widgetData = rssItem;
            ((RssItemRemoteViews) itemView).populateViews();
            itemViews.add(itemView);
        }

        ListView msgListView = view.findViewById(R.id.rss_list);
        // Thanks to the placeholder, the list always has at least one row.
        msgListView.setAdapter(new ItemListAdapter(itemViews));

        return view;
    }
}
