/*
 * Feeds the notification box's list rows: refreshData takes a sorted snapshot of
 * NotificationStore, and the count and row methods read only that snapshot. Each row shows the
 * notification's best icon, its title, text and time, a fill-in intent for taps, and the widget's
 * font colour if one is set.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the notification box: the stored notifications, newest first.
 */
public class NotificationBoxFactory extends WidgetRemoteViewsFactory {
    /**
     * This is replaced as a whole, never changed in place, so a row lookup always sees one
     * complete list.
     */
    public List<NotificationItem> items = new ArrayList<>();

    public NotificationBoxFactory(Context context, Intent intent) {
        super(context, intent);
    }

    @Override
    public void refreshData() {
        List<NotificationItem> list;
        // Iterating a synchronizedMap's values needs the map's own lock; copying under it keeps
        // the listener from changing the map mid-copy.
        synchronized (NotificationStore.notifications) {
            list = new ArrayList<>(NotificationStore.notifications.values());
        }
        // Sorting is newest first: timestamps 100, 300, 200 become 300, 200, 100.
        list.sort((a, b) -> Long.compare(b.timestamp, a.timestamp));
        items = list;
    }

    @Override
    public int getDataCount() {
        return items.size();
    }

    @Override
    public RemoteViews getItemView(int position) {
        NotificationItem item = items.get(position);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_item_notification);
        // The large icon wins, then the small icon, then the bell drawable, so the row always has
        // an image.
        if (item.largeIcon != null) {
            views.setImageViewBitmap(R.id.iv_notification_app_icon, item.largeIcon);
        } else if (item.icon != null) {
            views.setImageViewBitmap(R.id.iv_notification_app_icon, item.icon);
        } else {
            views.setImageViewResource(R.id.iv_notification_app_icon, R.drawable.ic_widget_bell);
        }
        views.setTextViewText(R.id.tv_notification_title, item.title);
        views.setTextViewText(R.id.tv_notification_text, item.summary);
        // Only the time of day is shown, in the device's locale, not the date.
        views.setTextViewText(R.id.tv_notification_time,
                DateUtils.formatDateTime(context, item.timestamp, DateUtils.FORMAT_SHOW_TIME));
        // Merged into the list's template, a row tap reaches CoreService, which sends this intent.
        views.setOnClickFillInIntent(R.id.ll_notification_item,
                new Intent().putExtra("NOTIFICATION_PENDING_INTENT", item.pendingIntent));
        // With no widget, or no font colour, the layout's own text colours stay.
        String color = widget == null ? null : widget.getWidgetStyle().getFontColor();
        if (!TextUtils.isEmpty(color)) {
            try {
                // The same parsed colour is applied to all three texts, so they always match.
                int c = Color.parseColor(color);
                views.setTextColor(R.id.tv_notification_title, c);
                views.setTextColor(R.id.tv_notification_text, c);
                views.setTextColor(R.id.tv_notification_time, c);
            } catch (IllegalArgumentException ignored) {
                // an unparsable colour keeps the layout's
            }
        }
        return views;
    }
}
