/*
 * Returns a fresh array of three designer tabs on each call, in this fixed order: colour, font,
 * border.
 */
package unnamed;

import android.content.Context;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * Designer tabs of TARGET 目标达成.
 */
public class TargetSettings implements ItemSource {
    @Override
    public WidgetConfigFragment[] createFragments(Context context, AppWidget appWidget) {
        return new WidgetConfigFragment[]{
                DesignTabs.colour(context),
                DesignTabs.font(context),
                DesignTabs.border(context)
        };
    }
}
