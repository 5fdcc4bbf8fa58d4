/*
 * Lists the battery card widget's designer tabs in order: colour, font, background and border. The
 * appWidget argument is not read.
 */
package unnamed;

import android.content.Context;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * Designer tabs of CARD_BATTERY 卡片式·电池信息.
 */
public class CardBatterySettings implements ItemSource {
    @Override
    public WidgetConfigFragment[] createFragments(Context context, AppWidget appWidget) {
        return new WidgetConfigFragment[]{
                DesignTabs.colour(context),
                DesignTabs.font(context),
                DesignTabs.background(context),
                DesignTabs.border(context)
        };
    }
}
