/*
 * Supplies the designer's tabs for one widget type as four fragments in a fixed order: the shared
 * colour and font tabs, a tab whose binder adds one ConstellationItem view, and the shared border
 * tab.
 */
package unnamed;

import android.content.Context;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * Designer tabs of CONSTELLATION 星座运势.
 */
public class ConstellationSettings implements ItemSource {
    @Override
    public WidgetConfigFragment[] createFragments(Context context, AppWidget appWidget) {
        return new WidgetConfigFragment[]{
                DesignTabs.colour(context),
                DesignTabs.font(context),
                WidgetConfigFragment.create(context, 4, (container, payload) ->
                        container.addView(new ConstellationItem(payload).inflateLayout())),
                DesignTabs.border(context)
        };
    }
}
