/*
 * Supplies the designer tabs for its widget type: colour and font tabs, then the countdown tab
 * from DesignTabs.countdown with its flag set to true.
 */
package unnamed;

import android.content.Context;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * Designer tabs of CHIP_TIME 弹幕式·倒/正计时.
 */
public class ChipTimeSettings implements ItemSource {
    @Override
    public WidgetConfigFragment[] createFragments(Context context, AppWidget appWidget) {
        return new WidgetConfigFragment[]{
                DesignTabs.colour(context),
                DesignTabs.font(context),
                DesignTabs.countdown(context, true)
        };
    }
}
