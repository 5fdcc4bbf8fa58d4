/*
 * Lists the clock block widget's designer tabs in order: colour, font, a jumps tab with false as
 * its flag, and border. appWidget is ignored.
 */
package unnamed;

import android.content.Context;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * Designer tabs of BLOCK_CLOCK 方块式·时钟.
 */
public class BlockClockSettings implements ItemSource {
    @Override
    public WidgetConfigFragment[] createFragments(Context context, AppWidget appWidget) {
        return new WidgetConfigFragment[]{
                DesignTabs.colour(context),
                DesignTabs.font(context),
                DesignTabs.jumps(context, false),
                DesignTabs.border(context)
        };
    }
}
