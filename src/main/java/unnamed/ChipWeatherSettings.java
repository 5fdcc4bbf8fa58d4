/*
 * Supplies the designer tabs for its widget type: colour, font and weather tabs from DesignTabs,
 * then the jumps tab with its flag true (the clock passes false).
 */
package unnamed;

import android.content.Context;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * Designer tabs of CHIP_WEATHER 弹幕式·天气.
 */
public class ChipWeatherSettings implements ItemSource {
    @Override
    public WidgetConfigFragment[] createFragments(Context context, AppWidget appWidget) {
        return new WidgetConfigFragment[]{
                DesignTabs.colour(context),
                DesignTabs.font(context),
                DesignTabs.weather(context),
                DesignTabs.jumps(context, true)
        };
    }
}
