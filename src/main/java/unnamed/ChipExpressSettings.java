/*
 * Supplies the designer tabs for its widget type: colour and font tabs from DesignTabs, then a tab
 * built on id 9 whose body is one ExpressSortItem inflated from the tab's payload into its
 * container.
 */
package unnamed;

import android.content.Context;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * Designer tabs of CHIP_EXPRESS 弹幕式·快递.
 */
public class ChipExpressSettings implements ItemSource {
    @Override
    public WidgetConfigFragment[] createFragments(Context context, AppWidget appWidget) {
        return new WidgetConfigFragment[]{
                DesignTabs.colour(context),
                DesignTabs.font(context),
                WidgetConfigFragment.create(context, 9, (container, payload) ->
                        container.addView(new ExpressSortItem(payload).inflateLayout()))
        };
    }
}
