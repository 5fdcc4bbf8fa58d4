/*
 * Returns the designer tabs of the card weather widget, all from DesignTabs in a fixed order:
 * colour, font, background, weather, jumps with true as its flag, then border.
 */
package unnamed;

import android.content.Context;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * Designer tabs of CARD_WEATHER 卡片式·天气.
 */
public class CardWeatherSettings implements ItemSource {
    @Override
    public WidgetConfigFragment[] createFragments(Context context, AppWidget appWidget) {
        return new WidgetConfigFragment[]{
                DesignTabs.colour(context),
                DesignTabs.font(context),
                DesignTabs.background(context),
                DesignTabs.weather(context),
                DesignTabs.jumps(context, true),
                DesignTabs.border(context)
        };
    }
}
