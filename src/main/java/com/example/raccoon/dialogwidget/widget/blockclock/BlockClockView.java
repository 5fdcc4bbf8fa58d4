/*
 * Clock widget whose updateViews only colours the time, date and week views; the text they show is
 * not set here. bindClickIntents attaches intents carrying a package name from WidgetFeature under
 * "pkg" to the time and date views. handleClick reads that name back and opens DrawboardActivity
 * with it, or shows a hint toast when none is set. A tap calls refresh, and widget intents and
 * updates redraw through FrameWorkWidget.
 */
package com.example.raccoon.dialogwidget.widget.blockclock;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.DrawboardActivity;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.WidgetType;
import unnamed.WidgetPendingIntentUpdater;

public class BlockClockView extends WidgetPendingIntentUpdater {

    public BlockClockView(Context context, AppWidget appWidget) {
        super(context, R.layout.widget_clock_block, appWidget);
    }

    /**
     * Used by CardClockView to swap in its own layout, which must keep the ids this class binds
     * and colours.
     */
    public BlockClockView(Context context, int layoutId, AppWidget appWidget) {
        super(context, layoutId, appWidget);
    }

    @Override
    public void handleClick(int viewId, Intent intent) {
        // Clicks on ll_root or any other view fall outside these two ids and do nothing.
        if (viewId == R.id.tv_board_time || viewId == R.id.ll_board_date){
            String param = intent.getStringExtra("pkg");
            // isEmpty covers both a null extra and an empty name; the toast tells the user to
            // double-click to open the editor and set an app.
            if (TextUtils.isEmpty(param)){
                FrameWorkWidget.showToast(context, "未指定跳转APP，可双击进入编辑界面设置");
            } else {
                DrawboardActivity.startWithPackage(context, param);
            }
        }
    }

    @Override
    public void handleTap(int viewId, Intent intent) {
        refresh();  //点击刷新
    }

    @Override
    public void updateViews() {
        WidgetStyle widgetStyle = widget.getWidgetStyle();
        setStatusIndicator(widgetStyle.getBubbleColor(), widgetStyle.getRoundRadius());
        setTextColorHex(R.id.tv_board_time, widgetStyle.getFontColor());
        setTextColorHex(R.id.tv_board_date, widgetStyle.getFontColor());
        setTextColorHex(R.id.tv_board_week, widgetStyle.getFontColor());
    }

    @Override
    public void notifyDataChanged() {

    }

    @Override
    public void setupEmptyView() {

    }

    @Override
    public void bindClickIntents() {
        WidgetFeature widgetFeature = widget.getWidgetFeature();
        // The "pkg" key must match the one handleClick reads; the name is taken from WidgetFeature
        // when the intents are bound, not when clicked.
        setClickPendingIntent(context, R.id.tv_board_time, new Intent().putExtra(
                "pkg", widgetFeature.getTimeAppPkgName()));
        setClickPendingIntent(context, R.id.ll_board_date, new Intent().putExtra(
                "pkg", widgetFeature.getDateAppPkgName()));
        // The root intent carries no "pkg", and handleClick ignores its id.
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
