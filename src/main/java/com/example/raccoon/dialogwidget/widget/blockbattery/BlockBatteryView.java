/*
 * Renders a battery widget from the static batteryInfo, styled by the AppWidget's WidgetStyle, for
 * this class and for subclasses that pass their own layout. A single empty click intent covers the
 * whole root. Clicks, widget intents and update calls all ask FrameWorkWidget to redraw this
 * widget, and a tap calls refresh. The redraw shows whatever batteryInfo holds at that moment.
 */
package com.example.raccoon.dialogwidget.widget.blockbattery;

import android.content.Context;
import android.content.Intent;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.bean.BatteryInfo;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.WidgetType;
import unnamed.WidgetPendingIntentUpdater;

public class BlockBatteryView extends WidgetPendingIntentUpdater {

    /**
     * Shared by every instance; this class only reads it, so shown values change only when other
     * code replaces or updates this field.
     */
    public static BatteryInfo batteryInfo = new BatteryInfo();

    public BlockBatteryView(Context context, AppWidget appWidget) {
        super(context, R.layout.widget_battery_block, appWidget);
    }

    /**
     * Lets CardBatteryView supply its own layout, which must contain every view id updateViews
     * writes to.
     */
    public BlockBatteryView(Context context, int layoutId, AppWidget appWidget) {
        super(context, layoutId, appWidget);
    }

    @Override
    public void handleClick(int viewId, Intent intent) {
        // viewId is ignored, so a click on any bound view just redraws with the current
        // batteryInfo.
        FrameWorkWidget.updateWidgetView(context, widget);
    }

    @Override
    public void handleTap(int viewId, Intent intent) {
        refresh();  //点击刷新
    }

    @Override
    public void updateViews() {
        WidgetStyle widgetStyle = widget.getWidgetStyle();
        setStatusIndicator(widgetStyle.getBubbleColor(), widgetStyle.getRoundRadius());
        setTextViewText(R.id.tv_battery_status, batteryInfo.getBatCapacity());
        setTextViewText(R.id.tv_battery_status_des, "电池信息");
        // For example, temperature 30, voltage 4.2 and technology Li-ion give "30℃/4.2V/Li-ion".
        setTextViewText(R.id.tv_battery_health, String.format("%s℃/%sV/%s",
                batteryInfo.getTemperature(), batteryInfo.getVoltage(), batteryInfo.getTechnology()));
        setTextColorHex(R.id.tv_battery_status, widgetStyle.getFontColor());
        setTextColorHex(R.id.tv_battery_health, widgetStyle.getFontColor());
        setTextColorHex(R.id.tv_battery_status_des, widgetStyle.getFontColor());
        setTextColorHex(R.id.battery, widgetStyle.getFontColor());
    }

    @Override
    public void notifyDataChanged() {

    }

    @Override
    public void setupEmptyView() {

    }

    @Override
    public void bindClickIntents() {
        // The empty intent carries no extras; the resulting click reaches handleClick, which only
        // redraws.
        setClickPendingIntent(context, R.id.ll_root, new Intent());  // 整个widget点击事件
    }

    @Override
    public void onWidgetIntent(Intent intent) {
        FrameWorkWidget.updateWidgetView(context, widget);   // 更新widget
    }

    @Override
    public void onUpdate(Intent intent, WidgetType loadType) {
        FrameWorkWidget.updateWidgetView(context, widget);   // 更新widget
    }

}
