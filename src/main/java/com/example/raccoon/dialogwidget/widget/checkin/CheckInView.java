/*
 * Draws and drives the check-in home-screen widget, a card whose list rows come from
 * CheckInService. updateViews styles the header icons, title and item container from the widget's
 * stored style and feature settings. setupEmptyView and bindClickIntents attach the click intents,
 * the row click template and the remote adapter. handleClick routes clicks by view id: sync starts
 * CheckInDataService, add opens a dialog for AddCheckInItemAction, and any other id redraws the
 * widget. notifyDataChanged makes the list reload its rows without rebuilding the rest of the
 * widget.
 */
package com.example.raccoon.dialogwidget.widget.checkin;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidget.app.service.DataSourceService;
import com.example.raccoon.dialogwidget.app.widgetbase.DialogActivity;
import com.example.raccoon.dialogwidget.widget.checkin.datasource.CheckInDataService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.AddCheckInItemAction;
import unnamed.WidgetPendingIntentUpdater;
import unnamed.WidgetType;

public class CheckInView extends WidgetPendingIntentUpdater {

    public CheckInView(Context context, AppWidget appWidget) {
        super(context, R.layout.widget_listview_card, appWidget);
    }

    @Override
    public void notifyDataChanged() {
        // The host reacts by asking the list's RemoteViewsFactory for fresh data, so only
        // lv_common_widget is re-queried.
        AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(
                widget.getAppWidgetId(), R.id.lv_common_widget);
    }

    @Override
    public void handleClick(int viewId, Intent fillInIntent) {
        switch (viewId) {
            case R.id.iv_bg_sync:
                // CheckInDataService replaces the local items with server data and redraws the
                // widget itself when it finishes.
                DataSourceService.startWithExtras(context, CheckInDataService.class,
                        widget, true);
                break;
            case R.id.iv_bg_add:
                DialogActivity.startDialogWithWidget(
                        context, AddCheckInItemAction.class, widget);

                break;
            default:
                // Clicks on any other view, including the item container, only redraw the widget.
                FrameWorkWidget.updateWidgetView(context, widget);
                break;
        }
    }

    @Override
    public void handleTap(int viewId, Intent fillInIntent) {
        refresh();
    }

    @Override
    public void updateViews() {
        WidgetStyle widgetStyle = widget.getWidgetStyle();
        WidgetFeature widgetFeature = widget.getWidgetFeature();

        setStatusIndicator(widgetStyle.getBubbleColor(), widgetStyle.getRoundRadius());
        setRoundedImage(widgetStyle.getImgBgPath(), widgetStyle.getRoundRadius());
        setTintedIcon(
                context, R.id.v_bg_refresh,
                R.drawable.ic_av_timer_black_24dp, widgetStyle.getFontColor());

        setTintedIcon(
                context, R.id.iv_bg_add,
                R.drawable.ic_add_black_24dp, widgetStyle.getFontColor());

        setTintedIcon(
                context, R.id.iv_bg_sync,
                R.drawable.ic_cloud_sync_black_24dp, widgetStyle.getFontColor());

        // The widget's chat content serves as the list title, and a fixed title is passed as the
        // fallback.
        setTextOrFallback(R.id.tv_widget_title, widgetFeature.getChatContent(), "今日打卡");
        setTextColorHex(R.id.tv_widget_title, widgetStyle.getFontColor());

        // Shape 0 strips all container padding; any other shape gets padding chosen from its shape
        // gravity.
        if (widgetStyle.getShape() != 0) {
            setPaddingForScreen(
                    R.id.ll_item_container, widgetStyle.getShapeGravity());
        } else {
            setViewPadding(R.id.ll_item_container, 0, 0, 0, 0);
        }
    }

    @Override
    public void bindClickIntents() {
        setClickPendingIntent(context, R.id.iv_bg_sync, new Intent());
        setEmptyView(R.id.lv_common_widget, R.id.iv_bg_sync);
    }

    @Override
    public void setupEmptyView() {
        setClickPendingIntent(context, R.id.iv_bg_add, new Intent());
        // One template intent serves every row, and each row supplies its own fill-in intent.
        setItemPendingIntentTemplate(R.id.lv_common_widget, new Intent());
        // Pointing the adapter at CheckInService is how the rows reach this list.
        setRemoteAdapter(R.id.lv_common_widget, new Intent(context, CheckInService.class));
        setClickPendingIntent(context, R.id.ll_item_container, new Intent());
    }

    @Override
    public void onWidgetIntent(Intent fillInIntent) {
        FrameWorkWidget.updateWidgetView(context, widget);
    }

    @Override
    public void onUpdate(Intent fillInIntent, WidgetType widgetType) {
        FrameWorkWidget.updateWidgetView(context, widget);
    }
}
