/*
 * RemoteViews row for one TargetData. bindContent must run after widgetData is set, as
 * TargetListFactory does; it fills in the texts, colors and progress bar. A tap on the row carries
 * the item under TARGET_ITEM_DATA. onPrepareIntent completes that intent and launches
 * TargetActionActivity in a new task, while onFillIntent opens the designer.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.bean.TargetData;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.TargetItem;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidget.widget.target.activity.TargetActionActivity;

/**
 * One goal row: title, progress bar and "done/target unit"; a tap opens TargetActionActivity for it.
 */
public class TargetItemView extends WidgetDataView<TargetData> {

    public TargetItemView(Context context, AppWidget widget) {
        super(context, widget, R.layout.widget_item_target);
    }

    public void bindContent() {
        WidgetStyle style = widget.getWidgetStyle();
        TargetItem item = widgetData.getTargetItem();
        long done = widgetData.getCurrentNum();
        setTextViewText(R.id.tv_target_title, item.getTitle());
        setTextViewText(R.id.tv_target_count, done + "/" + item.getTargetNum() + item.getUnit());
        setTextColorHex(R.id.tv_target_title, style.getFontColor());
        setTextColorHex(R.id.tv_target_count, style.getFontColor());
        // The max is clamped to between 1 and Integer.MAX_VALUE, so the bar never gets 0 or an
        // overflowed int; a target of 0 gives a max of 1.
        int max = (int) Math.min(Integer.MAX_VALUE, Math.max(1L, item.getTargetNum()));
        // The done count is clamped into 0 to max, so 15 of 10 shows a full bar at 10; false makes
        // the bar determinate.
        setProgressBar(R.id.pb_target_progress, max, (int) Math.min(max, Math.max(0L, done)), false);
        Intent intent = new Intent();
        intent.putExtra("TARGET_ITEM_DATA", item);
        putClickExtras(R.id.ll_target_item, intent);
    }

    @Override
    public void onPrepareIntent(int viewId, Intent intent) {
        intent.setClass(context, TargetActionActivity.class);
        // Required because context need not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onFillIntent(int viewId, Intent intent) {
        openDesigner(context, widget);
    }
}
