/*
 * Supplies the designer tabs for its widget type: colour, font, background and border tabs from
 * DesignTabs, in that order.
 */
package unnamed;

import android.content.Context;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * Designer tabs of CLIPBOARD 粘贴板.
 */
public class ClipboardSettings implements ItemSource {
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
