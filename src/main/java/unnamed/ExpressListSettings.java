/*
 * Returns the parcel list widget's four designer tabs in order: the shared colour and font tabs, a
 * tab holding the parcel sort list, then the shared border tab.
 */
package unnamed;

import android.content.Context;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * Designer tabs of EXPRESS_LIST 列表式·快递.
 */
public class ExpressListSettings implements ItemSource {
    @Override
    public WidgetConfigFragment[] createFragments(Context context, AppWidget appWidget) {
        return new WidgetConfigFragment[]{
                DesignTabs.colour(context),
                DesignTabs.font(context),
                WidgetConfigFragment.create(context, 9, (container, payload) ->
                        container.addView(new ExpressSortItem(payload).inflateLayout())),
                DesignTabs.border(context)
        };
    }
}
