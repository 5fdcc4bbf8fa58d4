/*
 * Supplies this widget's three designer tabs in order: the shared colour tab, a tab built by
 * WidgetConfigFragment.create holding the font size slider and the quick font colours, and the
 * shared avatar tab.
 */
package unnamed;

import android.content.Context;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * Designer tabs of DORAEMON 哆啦A梦.
 */
public class DoraemonSettings implements ItemSource {
    @Override
    public WidgetConfigFragment[] createFragments(Context context, AppWidget appWidget) {
        return new WidgetConfigFragment[]{
                DesignTabs.colour(context),
                WidgetConfigFragment.create(context, 1, (container, payload) -> {
                    container.addView(new FontSizeSeekBarPanel(payload).inflateLayout());
                    container.addView(new FontColorView(payload).inflateLayout());
                }),
                DesignTabs.avatar(context)
        };
    }
}
