/*
 * Lists the chip counter widget's designer tabs: shared colour and font tabs from DesignTabs, then
 * one inline tab. That tab stacks the count format item above the count button item, both built on
 * the tab's payload.
 */
package unnamed;

import android.content.Context;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * Designer tabs of CHIP_COUNT_TOOL 弹幕式·计数器.
 */
public class ChipCountToolSettings implements ItemSource {
    @Override
    public WidgetConfigFragment[] createFragments(Context context, AppWidget appWidget) {
        return new WidgetConfigFragment[]{
                DesignTabs.colour(context),
                DesignTabs.font(context),
                WidgetConfigFragment.create(context, 13, (container, payload) -> {
                    container.addView(new CountFormatItem(payload).inflateLayout());
                    container.addView(new CountButtonItem(payload).inflateLayout());
                })
        };
    }
}
