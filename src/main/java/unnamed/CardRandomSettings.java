/*
 * Lists the designer tabs of the card random-number widget. All of them come from DesignTabs
 * except the inline fourth tab, which stacks the start and end items of the random range.
 */
package unnamed;

import android.content.Context;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * Designer tabs of CARD_RANDOM 卡片式·随机数.
 */
public class CardRandomSettings implements ItemSource {
    @Override
    public WidgetConfigFragment[] createFragments(Context context, AppWidget appWidget) {
        return new WidgetConfigFragment[]{
                DesignTabs.colour(context),
                DesignTabs.font(context),
                DesignTabs.background(context),
                WidgetConfigFragment.create(context, 20, (container, payload) -> {
                    // Both items are built on the same payload, and each inflated layout goes into
                    // the tab's container, start above end.
                    container.addView(new RandomStartItem(payload).inflateLayout());
                    container.addView(new RandomEndItem(payload).inflateLayout());
                }),
                DesignTabs.border(context)
        };
    }
}
