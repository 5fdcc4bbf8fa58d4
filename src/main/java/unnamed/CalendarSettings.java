/*
 * Lists the calendar widget's designer tabs (colour, font, an inline lunar tab and border) and
 * defines LunarItem, the toggle that the lunar tab holds.
 */
package unnamed;

import android.content.Context;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

/**
 * Designer tabs of CALENDAR 日历+ToDo清单.
 */
public class CalendarSettings implements ItemSource {
    @Override
    public WidgetConfigFragment[] createFragments(Context context, AppWidget appWidget) {
        return new WidgetConfigFragment[]{
                DesignTabs.colour(context),
                DesignTabs.font(context),
                WidgetConfigFragment.create(context, 21, (container, payload) ->
                        container.addView(new LunarItem(payload).inflateLayout())),
                DesignTabs.border(context)
        };
    }

    /** Shows the lunar date in the day cells (WidgetStyle.showLunar). */
    public static class LunarItem extends DesignTogglePage {
        public LunarItem(Payload<?> payload) {
            super(payload);
        }

        @Override
        public String title() {
            return "显示农历";
        }

        @Override
        public int read(AppWidget widget) {
            return widget.getWidgetStyle().getShowLunar();
        }

        @Override
        public void write(AppWidget widget, int value) {
            WidgetStyle style = widget.getWidgetStyle();
            // The value is written to the style's stored row at once through update with the
            // style's own id, so it is not only kept in memory.
            style.setShowLunar(value);
            style.update(style.getId());
        }
    }
}
