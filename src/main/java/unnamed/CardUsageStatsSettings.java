/*
 * Assembles the designer tabs of the app usage grid widget. The shared colour, font and border
 * tabs from DesignTabs surround three inline tabs, and each inline tab adds one inflated item to
 * its container.
 */
package unnamed;

import android.content.Context;

import com.example.raccoon.dialogwidget.app.activity.MultipleAppActivity;
import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * Designer tabs of CARD_USAGE_STATS 网格式·APP使用时间统计.
 */
public class CardUsageStatsSettings implements ItemSource {
    @Override
    public WidgetConfigFragment[] createFragments(Context context, AppWidget appWidget) {
        return new WidgetConfigFragment[]{
                DesignTabs.colour(context),
                DesignTabs.font(context),
                WidgetConfigFragment.create(context, 18, (container, payload) ->
                        container.addView(new ColumnCountOption(payload).inflateLayout())),
                WidgetConfigFragment.create(context, 10, (container, payload) ->
                        container.addView(new ScreenItem(payload, "选取统计的APP", MultipleAppActivity.class).inflateLayout())),
                WidgetConfigFragment.create(context, 12, (container, payload) ->
                        container.addView(new IconPackFragment(payload).inflateLayout())),
                DesignTabs.border(context)
        };
    }
}
