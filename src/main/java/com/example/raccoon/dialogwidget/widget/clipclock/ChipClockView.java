/*
 * Renders a date and clock chip with a bubble color, an icon image and a text line built from the
 * configured clock format, using a layout picked from the style's direction. No data is fetched:
 * both update entry points only redraw through FrameWorkWidget. The single click target, the text
 * row, carries the chosen date app package. handleClick launches that app, or shows a toast when
 * no package is set.
 */
package com.example.raccoon.dialogwidget.widget.clipclock;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.DrawboardActivity;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.WidgetMappings;
import unnamed.WidgetPendingIntentUpdater;
import unnamed.WidgetType;

public class ChipClockView extends WidgetPendingIntentUpdater {

    public ChipClockView(Context context, AppWidget appWidget) {
        super(context, WidgetMappings.bubbleClockIconId(resolveDirectionCode(appWidget)), appWidget);
    }

    /**
     * Finds the direction code whose key string equals the style's direction as text. The first
     * match in the order of getChipClockDirectionCodes wins, and 1 is used when none matches, so
     * an unknown direction still yields a layout.
     */
    private static int resolveDirectionCode(AppWidget w) {
        String dir = "" + w.getWidgetStyle().getDirection();
        for (int code : WidgetMappings.getChipClockDirectionCodes()) {
            if (WidgetMappings.bubbleClockDirectionKey(code).equals(dir)) return code;
        }
        return 1;
    }

    @Override
    public void notifyDataChanged() {}

    @Override
    public void setupEmptyView() {}

    @Override
    public void onWidgetIntent(Intent intent) {
        FrameWorkWidget.updateWidgetView(context, widget);
    }

    @Override
    public void onUpdate(Intent intent, WidgetType widgetType) {
        FrameWorkWidget.updateWidgetView(context, widget);
    }


    @Override
    public void handleClick(int widgetId, Intent triggerIntent) {
        // Only ll_txv is bound, so widgetId is not checked here.
        String pkg = triggerIntent.getStringExtra("pkg");
        if (TextUtils.isEmpty(pkg)) {
            FrameWorkWidget.showToast(context, "未指定跳转APP，可双击进入编辑界面设置");
        } else {
            DrawboardActivity.startWithPackage(context, pkg);
        }

    }





    @Override
    public void handleTap(int type, Intent intent) {
        refresh();
    }

    @Override
    public void bindClickIntents() {
        WidgetFeature feature = widget.getWidgetFeature();

        //日期时钟
        setClickPendingIntent(context, R.id.ll_txv, new Intent().putExtra("pkg", feature.getDateAppPkgName()));
    }

    @Override
    public void updateViews() {
        WidgetStyle style = widget.getWidgetStyle();
        WidgetFeature feature = widget.getWidgetFeature();

        setBackgroundFromColor(style.getBubbleColor());
        setTextColorHex(R.id.txv_magic, style.getFontColor());
        setTextViewTextSize(R.id.txv_magic, TypedValue.COMPLEX_UNIT_SP, style.getFontSize());
        setIntProperty2(R.id.ll_txv, style.getGravity());
        //日期时钟
        setHtmlSpanned(R.id.txv_magic, firstNonEmpty(feature.getClockFormat(), "MM/dd HH:mm"));
        setImageFromFile(context, R.id.imv_magic, style.getImgPath());



    }
}
