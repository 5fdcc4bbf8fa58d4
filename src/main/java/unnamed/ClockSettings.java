/*
 * Supplies the clock's designer tabs: colour, a 字体 tab on id 1 built from DesignTabs.bindFont plus
 * an OptionItem, and the jumps tab with its flag false.
 */
package unnamed;

import android.content.Context;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * Designer tabs of CLOCK 桌面时钟.
 */
public class ClockSettings implements ItemSource {
    @Override
    public WidgetConfigFragment[] createFragments(Context context, AppWidget appWidget) {
        return new WidgetConfigFragment[]{
                DesignTabs.colour(context),
                WidgetConfigFragment.create(context, 1, "字体", (container, payload) -> {
                    // The shared font controls are bound into the container first, and the extra
                    // OptionItem is added after them.
                    DesignTabs.bindFont(container, payload);
                    container.addView(new OptionItem(payload).inflateLayout());
                }),
                DesignTabs.jumps(context, false)
        };
    }
}
