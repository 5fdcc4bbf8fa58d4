/*
 * Builds one RemoteViews row of the countdown list from a TimeListItem, all in the style's font
 * colour. The row shows the title, the target date as yyyy-MM-dd, and a day count prefixed 还有
 * while the target is still ahead and 已经 once it has passed. Rows that are not previews attach the
 * item to a click intent. The click path starts TargetDialog with that intent, while the fill path
 * opens the designer.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.format.DateFormat;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.TimeListItem;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidget.app.widgetbase.DialogActivity;

/**
 * One countdown row: title, target date and the days to (or since) it. A tap opens TargetDialog to
 * edit or delete the row; preview rows take no taps.
 */
public class TimeListItemView extends WidgetDataView<TimeListItem> {

    /**
     * Must be set before load, which reads it without a null check.
     */
    public TimeListItem item;
    /**
     * When true, load leaves out the click extras, so a tap on the row does nothing.
     */
    public boolean preview;

    public TimeListItemView(Context context, AppWidget widget) {
        super(context, widget, R.layout.widget_item_time_list);
    }

    public void load() {
        WidgetStyle style = widget.getWidgetStyle();
        setTextViewText(R.id.tv_time_title, item.getTitle());
        setTextViewText(R.id.tv_time_target, DateFormat.format("yyyy-MM-dd", item.getTarget()));
        // daysUntil returns an absolute count, so the direction comes only from the prefix on the
        // next line.
        long days = WidgetUtils.daysUntil(item.getTarget());
        // Example: a target of today at 00:00 viewed at 09:00 is already past, giving 已经0天. A
        // target three days ahead at any hour gives 还有3天.
        setTextViewText(R.id.tv_time_days, (item.getTarget() >= System.currentTimeMillis() ? "还有" : "已经") + days + "天");
        setTextColorHex(R.id.tv_time_title, style.getFontColor());
        setTextColorHex(R.id.tv_time_target, style.getFontColor());
        setTextColorHex(R.id.tv_time_days, style.getFontColor());
        if (!preview) {
            Intent intent = new Intent();
            // The whole item travels under TIME_LIST_ITEM, not just its id.
            intent.putExtra("TIME_LIST_ITEM", item);
            putClickExtras(R.id.ll_time_item, intent);
        }
    }

    @Override
    public void onPrepareIntent(int viewId, Intent intent) {
        DialogActivity.startDialogWithIntent(context, TargetDialog.class, intent, widget);
    }

    @Override
    public void onFillIntent(int viewId, Intent intent) {
        openDesigner(context, widget);
    }
}
