package unnamed;

import android.content.Context;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * Designer tabs of CALENDAR 日历+ToDo清单.
 */
public class CalendarSettings implements ItemSource {
    @Override
    public WidgetConfigFragment[] createFragments(Context context, AppWidget appWidget) {
        return new WidgetConfigFragment[]{
                DesignTabs.colour(context),
                DesignTabs.font(context),
                DesignTabs.tab(context, 21, (container, payload) ->
                        container.addView(new OptionItem(payload).inflateLayout())),
                DesignTabs.border(context)
        };
    }
}
