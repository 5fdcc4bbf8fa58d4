/*
 * Lists the weather block widget's designer tabs in order: colour, font, weather, a jumps tab with
 * true as its flag, and border. appWidget is unused.
 */
package unnamed;

import android.content.Context;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * Designer tabs of BLOCK_WEATHER 方块式·天气.
 */
public class BlockWeatherSettings implements ItemSource {
    @Override
    public WidgetConfigFragment[] createFragments(Context context, AppWidget appWidget) {
        return new WidgetConfigFragment[]{
                DesignTabs.colour(context),
                DesignTabs.font(context),
                DesignTabs.weather(context),
                DesignTabs.jumps(context, true),
                DesignTabs.border(context)
        };
    }
}
