/*
 * Lists the clock card widget's designer tabs in order: colour, font, background, a jumps tab with
 * false as its flag, and border. appWidget is unused.
 */
package unnamed;

import android.content.Context;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * Designer tabs of CARD_CLOCK 卡片式·时钟.
 */
public class CardClockSettings implements ItemSource {
    @Override
    public WidgetConfigFragment[] createFragments(Context context, AppWidget appWidget) {
        return new WidgetConfigFragment[]{
                DesignTabs.colour(context),
                DesignTabs.font(context),
                DesignTabs.background(context),
                DesignTabs.jumps(context, false),
                DesignTabs.border(context)
        };
    }
}
