/*
 * RemoteViews for one usage row, built from the app's own package and the widget_item_app_usage
 * layout. The caller sets appUsageInfo and then calls bindViews. bindViews writes the icon, label
 * and formatted time, and applies the widget style's font colour to both texts when one is set.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.bean.AppUsageInfo;
import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * One row of the app usage grid: icon, label and today's time.
 */
public class AppUsageRemoteView extends RemoteViews {
    public final AppWidget widget;
    /**
     * Must be set before bindViews, which reads it without a null check.
     */
    public AppUsageInfo appUsageInfo;

    public AppUsageRemoteView(Context context, AppWidget widget) {
        super(context.getPackageName(), R.layout.widget_item_app_usage);
        this.widget = widget;
    }

    public void bindViews() {
        setImageViewBitmap(R.id.iv_app_usage_icon, appUsageInfo.getIcon());
        setTextViewText(R.id.tv_app_usage_name, appUsageInfo.getLabel());
        setTextViewText(R.id.tv_app_usage_time, WidgetUtils.formatDuration(appUsageInfo.getUsageTime()));
        String color = widget.getWidgetStyle().getFontColor();
        // A null or empty colour skips tinting, so the layout's own text colours stay.
        if (!TextUtils.isEmpty(color)) {
            try {
                // parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB"; "#FF0000" turns both
                // the label and the time red.
                int c = Color.parseColor(color);
                setTextColor(R.id.tv_app_usage_name, c);
                setTextColor(R.id.tv_app_usage_time, c);
            } catch (IllegalArgumentException ignored) {
                // an unparsable colour keeps the layout's
            }
        }
    }
}
