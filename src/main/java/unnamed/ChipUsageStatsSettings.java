/*
 * Supplies four designer tabs: colour and font from DesignTabs, a tab on id 10 holding a
 * PackagePickerPage and an AppUsageFormatItem, and a tab on id 12 holding an IconPackFragment.
 */
package unnamed;

import android.content.Context;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * Designer tabs of CHIP_USAGE_STATS 弹幕式·APP使用时间统计.
 */
public class ChipUsageStatsSettings implements ItemSource {
    @Override
    public WidgetConfigFragment[] createFragments(Context context, AppWidget appWidget) {
        return new WidgetConfigFragment[]{
                DesignTabs.colour(context),
                DesignTabs.font(context),
                WidgetConfigFragment.create(context, 10, (container, payload) -> {
                    // Both pages are built on the same payload and are added to the container in
                    // this order.
                    container.addView(new PackagePickerPage(payload).inflateLayout());
                    container.addView(new AppUsageFormatItem(payload).inflateLayout());
                }),
                WidgetConfigFragment.create(context, 12, (container, payload) ->
                        container.addView(new IconPackFragment(payload).inflateLayout()))
        };
    }
}
