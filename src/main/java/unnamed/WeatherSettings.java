/*
 * Supplies the weather widget's five designer pages in pager order: colour, font, background, a
 * weather page, and a jumps page built with true.
 */
package unnamed;

import android.content.Context;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * Designer tabs of WEATHER 气泡式·天气.
 */
public class WeatherSettings implements ItemSource {
    @Override
    public WidgetConfigFragment[] createFragments(Context context, AppWidget appWidget) {
        return new WidgetConfigFragment[]{
                DesignTabs.colour(context),
                DesignTabs.font(context),
                DesignTabs.background(context),
                DesignTabs.weather(context),
                DesignTabs.jumps(context, true)
        };
    }
}
