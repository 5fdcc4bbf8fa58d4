/*
 * Builds the list preview for an RSS widget in two forms. The no-widget form makes a sample widget
 * with a brown bubble and white text, adds two fixed items, and shrinks the view to 90%. The
 * widget form renders the items loaded for that widget's feature. Both forms turn each item into
 * an RssItemRemoteViews, call populateViews on it, and hand the collected views to an
 * ItemListAdapter on rss_listview.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.RSSItem;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

import java.util.ArrayList;
import java.util.Date;

public class RssWidgetPreviewProvider implements ViewFactory {


    @Override
    public View createView(Context context) {
        // The colours are set on the style before buildView, so the built view is created after
        // the style changes.
        AppWidget appWidget = WidgetUtils.createWidget(this);
        WidgetStyle style = appWidget.getWidgetStyle();
        style.setBubbleColor("#795548");
        style.setFontColor("#FFFFFF");
        View preview = WidgetUtils.buildView(context, appWidget);
        ArrayList<RemoteViews> views = new ArrayList<>();
        ArrayList<RSSItem> rssItems = new ArrayList<>();
        ListView list = preview.findViewById(R.id.rss_listview);
        // Both sample items take the current time as their publish time, so they show the same
        // moment.
        rssItems.add(new RSSItem().setTitle("会话微件V3.9.6_20200422发布更新").setPubDateTime(new Date().getTime()).setRssTitle("会话微件"));
        rssItems.add(new RSSItem().setTitle("会话微件V3.9.5_20200401发布更新").setPubDateTime(new Date().getTime()).setRssTitle("会话微件"));
        for (RSSItem newsItem : rssItems) {
            RssItemRemoteViews widgetView = new RssItemRemoteViews(context, appWidget);
            widgetView.preview = true;
            widgetView.widgetData = newsItem;
            // The item and preview flag are assigned before populateViews() so that it renders this
            // item.
            widgetView.populateViews();
            views.add(widgetView);
        }
        list.setAdapter(new ItemListAdapter(views));
        // Scaling both axes by 0.9 shrinks the whole preview to 90% without changing its layout
        // size.
        preview.setScaleY(0.9f);
        preview.setScaleX(0.9f);
        return preview;
    }

    @Override
    public View createView(Context context, AppWidget appWidget) {
        View preview = WidgetUtils.buildView(context, appWidget);
        ArrayList<RemoteViews> views = new ArrayList<>();
        // The double cast is unchecked. If the loader returns something other than an ArrayList,
        // it fails here. An element that is not an RSSItem fails only when the loop reaches it.
        ArrayList<RSSItem> rssItems = (ArrayList<RSSItem>) (ArrayList<?>) FeatureItemLoader.loadRssItems(appWidget.getWidgetFeature());
        for (RSSItem newsItem : rssItems) {
            // Unlike the sample path, the preview flag is not set here and the view is not scaled.
            RssItemRemoteViews widgetView = new RssItemRemoteViews(context, appWidget);
            widgetView.widgetData = newsItem;
            widgetView.populateViews();
            views.add(widgetView);
        }
        ListView list = preview.findViewById(R.id.rss_listview);
        list.setAdapter(new ItemListAdapter(views));
        return preview;
    }
}
