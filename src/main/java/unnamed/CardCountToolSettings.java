package unnamed;

import android.content.Context;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * Designer tabs of CARD_COUNT_TOOL 卡片式·计数器.
 */
public class CardCountToolSettings implements ItemSource {
    @Override
    public WidgetConfigFragment[] createFragments(Context context, AppWidget appWidget) {
        return new WidgetConfigFragment[]{
                DesignTabs.colour(context),
                DesignTabs.font(context),
                DesignTabs.background(context),
                WidgetConfigFragment.create(context, 13, (container, payload) -> {
                    container.addView(new BaseSettingPage(payload).inflateLayout());
                    container.addView(new SubtitleInput(payload).inflateLayout());
                }),
                DesignTabs.border(context)
        };
    }
}
