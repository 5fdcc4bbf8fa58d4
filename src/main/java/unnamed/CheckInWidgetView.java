/*
 * Renders one check-in item onto an app widget layout and routes its taps. updateViews writes the
 * title, a count label and a checked or unchecked icon from widgetData, all colored with the
 * style's font color. It also stores the item uid as click extras on the icon and the detail area,
 * and onPrepareIntent reads that uid back to open the check-in dialog or the detail screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.bean.CheckInData;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidget.app.widgetbase.DialogActivity;
import com.example.raccoon.dialogwidget.widget.checkin.activity.CheckInDetailActivity;

public class CheckInWidgetView extends WidgetDataView<CheckInData> {

    public CheckInWidgetView(Context context, AppWidget appWidget) {
        super(context, appWidget, R.layout.appwidget_checkin);
    }

    public void updateViews() {
        WidgetStyle widgetStyle = widget.getWidgetStyle();
        widget.getWidgetFeature();
        setHtmlText(R.id.tv_checkin_item_title, widgetData.getCheckInItem().getTitle(), widgetStyle.getFontType());
        // The count label is the literal prefix, the day count and a suffix, so a count of 3
        // yields "打卡：3次".
        setHtmlText(R.id.tv_checkin_count, "打卡：" + widgetData.getCheckInCountDay() + "次", widgetStyle.getFontType());

        if (widgetData.isCheckInToday()) {//今天已经打过卡
            setTintedIcon(context, R.id.iv_checkin_icon, R.drawable.ic_checkin_checked, widgetStyle.getFontColor());
        } else {
            setTintedIcon(context, R.id.iv_checkin_icon, R.drawable.ic_checkin_uncheck, widgetStyle.getFontColor());
        }

        setTextColorHex(R.id.tv_checkin_item_title, widgetStyle.getFontColor());
        setTextColorHex(R.id.tv_checkin_count, widgetStyle.getFontColor());

        // Both views carry the uid under the same key that onPrepareIntent reads for the detail
        // tap, so the two key strings must stay identical.
        putClickExtras(R.id.iv_checkin_icon, new Intent().putExtra("APPWIDGET_CHECK_IN_ITEM_ID", widgetData.getCheckInItem().getUid()));
        putClickExtras(R.id.ll_checkin_detail, new Intent().putExtra("APPWIDGET_CHECK_IN_ITEM_ID", widgetData.getCheckInItem().getUid()));
    }

    @Override
    public void onPrepareIntent(int viewId, Intent cacheIntent) {

        switch (viewId) {

            case R.id.iv_checkin_icon://点击打卡按钮
                // The check-in tap passes the cached intent, still holding the item uid, to
                // CheckInHandler through a dialog.
                DialogActivity.startDialogWithIntent(context, CheckInHandler.class, cacheIntent, widget);

                break;
            case R.id.ll_checkin_detail://点击详情
                long widgetId = widget.getId();
                Intent detailIntent = new Intent(context, CheckInDetailActivity.class);
                detailIntent.putExtra("AW_PROVIDER_WIDGET_DB_ID", widgetId);
                detailIntent.putExtra("APPWIDGET_CHECK_IN_ITEM_ID", cacheIntent.getStringExtra("APPWIDGET_CHECK_IN_ITEM_ID"));
                // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a Context
                // that may not be an Activity.
                detailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(detailIntent);
                break;
        }

    }

    @Override
    public void onFillIntent(int viewId, Intent fillIntent) {
        // Every fill request, whatever its viewId, opens the designer for this widget.
        openDesigner(context, widget);
    }

}
