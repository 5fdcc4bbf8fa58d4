/*
 * Lists the check-in widget's designer tabs: shared colour, font and border tabs from DesignTabs
 * around one inline tab. That tab stacks the finished-items item, the data sync item, and an item
 * titled 打卡项目排序 bound to CheckSortActivity, in that order.
 */
package unnamed;

import android.content.Context;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.checkin.activity.CheckSortActivity;

/**
 * Designer tabs of CHECK_IN 打卡小部件.
 */
public class CheckInSettings implements ItemSource {
    @Override
    public WidgetConfigFragment[] createFragments(Context context, AppWidget appWidget) {
        return new WidgetConfigFragment[]{
                DesignTabs.colour(context),
                DesignTabs.font(context),
                WidgetConfigFragment.create(context, 23, (container, payload) -> {
                    container.addView(new CheckInFinishItem(payload).inflateLayout());
                    container.addView(new SyncDataFragment(payload).inflateLayout());
                    container.addView(new ScreenItem(payload, "打卡项目排序", CheckSortActivity.class).inflateLayout());
                }),
                DesignTabs.border(context)
        };
    }
}
