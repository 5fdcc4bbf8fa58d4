/*
 * Gives the designer of the card counter widget five tabs, all built by DesignTabs in a fixed
 * order: colour, font, background, counter settings and border.
 */
package unnamed;

import android.content.Context;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * Designer tabs of CARD_COUNT_TOOL 卡片式·计数器.
 */
public class CardCountToolSettings implements ItemSource {
    @Override
    public WidgetConfigFragment[] createFragments(Context context, AppWidget appWidget) {
        return new WidgetConfigFragment[]{
                DesignTabs.colour(context),
                DesignTabs.font(context),
                DesignTabs.background(context),
                DesignTabs.counter(context),
                DesignTabs.border(context)
        };
    }
}
