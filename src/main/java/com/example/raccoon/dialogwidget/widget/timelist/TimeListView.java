/*
 * Fills the RemoteViews of the appwidget_timelist layout for one AppWidget, whose list view gets
 * its rows from TimeListService. updateViews paints style and feature values onto the header and
 * background. bindClickIntents and setupEmptyView attach the click intents and the remote adapter.
 * notifyDataChanged asks AppWidgetManager to reload only the list rows. A click on the add button
 * opens TimeListDialog through DialogActivity. Clicks on the refresh panel or the background, a
 * widget intent and an update all redraw the whole widget through
 * FrameWorkWidget.updateWidgetView, while a tap calls refresh.
 */
package com.example.raccoon.dialogwidget.widget.timelist;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidget.app.widgetbase.DialogActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.TimeListDialog;
import unnamed.WidgetPendingIntentUpdater;
import unnamed.WidgetType;

public class TimeListView extends WidgetPendingIntentUpdater{
    public TimeListView(Context context, AppWidget widget) {
        super(context, R.layout.appwidget_timelist, widget);
    }

    @Override
    public void notifyDataChanged() {
        // Only the list contents are invalidated: the platform has the factory bound for this
        // widget id run onDataSetChanged again, and the rest of the RemoteViews is left as it is.
        AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(widget.getAppWidgetId(), R.id.time_list_time_listview);
    }

    @Override
    public void handleClick(int viewId, Intent intent) {
        // Ids not matched by any case are ignored. The refresh panel and the background both
        // rebuild the full widget rather than only the list rows.
        switch (viewId) {
            case R.id.time_list_add_button:
                DialogActivity.startDialogWithWidget(this.context, TimeListDialog.class, widget);
                break;
            case R.id.time_list_background_panel:
                FrameWorkWidget.updateWidgetView(context, widget);
                break;
            case R.id.widget_background:
                FrameWorkWidget.updateWidgetView(context, widget);
                break;
        }
    }

    @Override
    public void handleTap(int viewId, Intent intent) {
        refresh();
    }

    @Override
    public void updateViews() {
        WidgetStyle widgetStyle = widget.getWidgetStyle();
        WidgetFeature widgetFeature = widget.getWidgetFeature();

        setRoundedImage(widgetStyle.getImgBgPath(), widgetStyle.getRoundRadius());
        setStatusIndicator(widgetStyle.getBubbleColor(), widgetStyle.getRoundRadius());

        setTextOrFallback(R.id.time_list_title_textview, widgetFeature.getChatContent(), "倒/正计时");
        setTextColorHex(R.id.time_list_title_textview, widgetStyle.getFontColor());
        // The title and all three icons take the same font color, so one style value recolors the
        // whole header.
        setTintedIcon(this.context, R.id.time_list_head_imageview, R.drawable.timelist_header_icon, widgetStyle.getFontColor());
        setTintedIcon(this.context, R.id.time_list_add_button, R.drawable.menu_add_02, widgetStyle.getFontColor());
        setTintedIcon(this.context, R.id.time_list_background_panel, R.drawable.ic_menu_refresh, widgetStyle.getFontColor());

        // A shape of 0 sets all four paddings of the background to zero, and any other shape pads
        // it by the shape gravity.
        if (widgetStyle.getShape() != 0) {
            setPaddingForScreen(R.id.widget_background, widgetStyle.getShapeGravity());
        } else {
            setViewPadding(R.id.widget_background, 0, 0, 0, 0);
        }


    }

    @Override
    public void bindClickIntents() {
        //当view 中没有任何绑定的数据租的时候，显示该空的状态View , 同时点击事件会安装到该父Layout 中
        setClickPendingIntent(context, R.id.time_list_background_panel, new Intent());
        // With the panel as the empty view, it is shown in place of the list whenever the adapter
        // has no rows. That is why the panel gets its own click intent just before, so a refresh
        // is still reachable from an empty widget.
        setEmptyView(R.id.time_list_time_listview, R.id.time_list_background_panel);
    }

    @Override
    public void setupEmptyView() {
        // Clicks on single rows are combined with this one template, so they all arrive through
        // the same pending intent instead of one per row.
        setItemPendingIntentTemplate(R.id.time_list_time_listview, new Intent());
        setClickPendingIntent(context, R.id.time_list_add_button, new Intent());
        setClickPendingIntent(context, R.id.widget_background, new Intent());

        // setRemoteAdapter adds this widget's id and a data Uri of its own, so each instance gets its
        // own factory.
        Intent serviceIntent = new Intent(context, TimeListService.class);
        setRemoteAdapter(R.id.time_list_time_listview, serviceIntent);
    }

    @Override
    public void onWidgetIntent(Intent intent) {
        // Widget intents and updates both redraw the whole widget, not just the list rows.
        FrameWorkWidget.updateWidgetView(this.context, widget);
    }

    @Override
    public void onUpdate(Intent intent, WidgetType type) {
        FrameWorkWidget.updateWidgetView(this.context, widget);
    }

}
