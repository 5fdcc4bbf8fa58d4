/*
 * Supplies the designer tabs for its widget type as a fixed array of the DesignTabs colour, text
 * and border tabs, in that order.
 */
package unnamed;

import android.content.Context;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * Designer tabs of CHIP_TEXT 弹幕式·文字.
 */
public class ChipTextSettings implements ItemSource {
    @Override
    public WidgetConfigFragment[] createFragments(Context context, AppWidget appWidget) {
        return new WidgetConfigFragment[]{
                DesignTabs.colour(context),
                DesignTabs.text(context),
                DesignTabs.border(context)
        };
    }
}
