/*
 * Returns the six designer tabs of the card timer widget, all built by DesignTabs in a fixed
 * order: colour, font, background, countdown settings with false as its flag, progress style and
 * border.
 */
package unnamed;

import android.content.Context;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * Designer tabs of CARD_TIME 卡片式·倒/正计时.
 */
public class CardTimeSettings implements ItemSource {
    @Override
    public WidgetConfigFragment[] createFragments(Context context, AppWidget appWidget) {
        return new WidgetConfigFragment[]{
                DesignTabs.colour(context),
                DesignTabs.font(context),
                DesignTabs.background(context),
                DesignTabs.countdown(context, false),
                DesignTabs.progressStyle(context),
                DesignTabs.border(context)
        };
    }
}
