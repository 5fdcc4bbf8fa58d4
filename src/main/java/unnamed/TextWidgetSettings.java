/*
 * Returns a fresh array of five designer tabs on each call, in this fixed order: colour, text,
 * background, avatar, border.
 */
package unnamed;

import android.content.Context;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * Designer tabs of TEXT 气泡式·文字.
 */
public class TextWidgetSettings implements ItemSource {
    @Override
    public WidgetConfigFragment[] createFragments(Context context, AppWidget appWidget) {
        return new WidgetConfigFragment[]{
                DesignTabs.colour(context),
                DesignTabs.text(context),
                DesignTabs.background(context),
                DesignTabs.avatar(context),
                DesignTabs.border(context)
        };
    }
}
