/*
 * Supplies list rows for a clipboard widget. refreshData reloads the widget's clipboard items and
 * getDataCount reports how many were loaded. getItemView wraps one item in a ClipboardItemView
 * bound to its content.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.app.db.ClipboardItem;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class ClipboardRemoteViewsFactory extends WidgetRemoteViewsFactory {
    /**
     * Starts empty, so getDataCount returns 0 before the first refresh.
     */
    public List<ClipboardItem> items = new ArrayList<>();

    public ClipboardRemoteViewsFactory(Context context, Intent intent) {
        super(context, intent);
    }

    /**
     * Matches rows whose guid equals the feature's clipboard id; descending createtime order puts
     * the newest entry at position 0.
     */
    public static List<ClipboardItem> loadClipboardItems(WidgetFeature widgetFeature) {
        return LitePal.where("guid = ?", widgetFeature.getClipboardId()).order("createtime desc").find(ClipboardItem.class);
    }

    @Override
    public void refreshData() {
        items = loadClipboardItems(widget.getWidgetFeature());
    }

    @Override
    public int getDataCount() {
        return items.size();
    }

    @Override
    public RemoteViews getItemView(int position) {
        ClipboardItemView clipboardItemView = new ClipboardItemView(context, widget);
        clipboardItemView.widgetData = items.get(position);
        clipboardItemView.bindContent();
        return clipboardItemView;
    }
}
