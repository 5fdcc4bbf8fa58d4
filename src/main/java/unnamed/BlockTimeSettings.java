/*
 * Lists the timer block widget's designer tabs in order: colour, font, a countdown tab with false
 * as its flag, progress style and border. The widget argument is unused.
 */
package unnamed;

import android.content.Context;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * Designer tabs of BLOCK_TIME 方块式·倒/正计时.
 */
public class BlockTimeSettings implements ItemSource {
    @Override
    public WidgetConfigFragment[] createFragments(Context context, AppWidget appWidget) {
        return new WidgetConfigFragment[]{
                DesignTabs.colour(context),
                DesignTabs.font(context),
                DesignTabs.countdown(context, false),
                DesignTabs.progressStyle(context),
                DesignTabs.border(context)
        };
    }
}
