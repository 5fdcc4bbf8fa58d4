/*
 * Returns the chip clock widget's designer tabs from DesignTabs, in order: colour, font, clock,
 * and jumps with false as its flag.
 */
package unnamed;

import android.content.Context;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * Designer tabs of CLIP_CLOCK 弹幕式·时钟.
 */
public class ChipClockSettings implements ItemSource {
    @Override
    public WidgetConfigFragment[] createFragments(Context context, AppWidget appWidget) {
        return new WidgetConfigFragment[]{
                DesignTabs.colour(context),
                DesignTabs.font(context),
                DesignTabs.clock(context),
                DesignTabs.jumps(context, false)
        };
    }
}
