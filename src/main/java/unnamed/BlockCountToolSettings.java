/*
 * Lists the counter block widget's designer tabs in order: colour, font, a counter tab and border.
 * The appWidget argument is not read.
 */
package unnamed;

import android.content.Context;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * Designer tabs of BLOCK_COUNT_TOOL 方块式·计数器.
 */
public class BlockCountToolSettings implements ItemSource {
    @Override
    public WidgetConfigFragment[] createFragments(Context context, AppWidget appWidget) {
        return new WidgetConfigFragment[]{
                DesignTabs.colour(context),
                DesignTabs.font(context),
                DesignTabs.counter(context),
                DesignTabs.border(context)
        };
    }
}
