/*
 * Supplies the battery block widget's designer tabs in display order: colour, font and border.
 * appWidget is not used.
 */
package unnamed;

import android.content.Context;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * Designer tabs of BLOCK_BATTERY 方块式·电池信息.
 */
public class BlockBatterySettings implements ItemSource {
    @Override
    public WidgetConfigFragment[] createFragments(Context context, AppWidget appWidget) {
        return new WidgetConfigFragment[]{
                DesignTabs.colour(context),
                DesignTabs.font(context),
                DesignTabs.border(context)
        };
    }
}
