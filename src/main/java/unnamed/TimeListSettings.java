/*
 * Supplies the four designer pages of the countdown-list widget: colour, font, a sort page and
 * border. The array order is the page order the designer's pager uses. The third page fills its
 * container with the inflated layout of a TimeSortFragment.
 */
package unnamed;

import android.content.Context;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * Designer tabs of TIME_LIST 列表式·倒/正计时.
 */
public class TimeListSettings implements ItemSource {
    @Override
    public WidgetConfigFragment[] createFragments(Context context, AppWidget appWidget) {
        return new WidgetConfigFragment[]{
                DesignTabs.colour(context),
                DesignTabs.font(context),
                WidgetConfigFragment.create(context, 6, (container, payload) ->
                        container.addView(new TimeSortFragment(payload).inflateLayout())),
                DesignTabs.border(context)
        };
    }
}
