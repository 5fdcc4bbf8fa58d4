/*
 * Lists the designer tabs for the notification box: colour, font, an icon colour and app exclusion
 * tab, then border.
 */
package unnamed;

import android.content.Context;

import com.example.raccoon.dialogwidget.app.activity.MultipleAppActivity;
import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * Designer tabs of NOTIFICATION_BOX 通知盒子.
 */
public class NotificationBoxSettings implements ItemSource {
    @Override
    public WidgetConfigFragment[] createFragments(Context context, AppWidget appWidget) {
        // The array order is the tab order in the designer.
        return new WidgetConfigFragment[]{
                DesignTabs.colour(context),
                DesignTabs.font(context),
                WidgetConfigFragment.create(context, 17, (container, payload) -> {
                    // The icon colour section comes first, then the entry that opens
                    // MultipleAppActivity to choose which apps' notifications are hidden.
                    container.addView(new IconColorSettingPage(payload).inflateLayout());
                    container.addView(new ScreenItem(payload, "选取不显示通知的APP", MultipleAppActivity.class).inflateLayout());
                }),
                DesignTabs.border(context)
        };
    }
}
