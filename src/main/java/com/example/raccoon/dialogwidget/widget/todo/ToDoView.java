package com.example.raccoon.dialogwidget.widget.todo;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidget.app.widgetbase.DialogActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.AddTodoFragment;
import unnamed.WidgetPendingIntentUpdater;
import unnamed.WidgetType;

public class ToDoView extends WidgetPendingIntentUpdater {
    public ToDoView(Context context, AppWidget widget) {
        super(context, R.layout.appwidget_todolist, widget);
    }

    @Override
    public void notifyDataChanged() {
        // AppWidgetManager makes the factory bound to this widget id reload its data via
        // onDataSetChanged. The header and background stay untouched.
        AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(widget.getAppWidgetId(), R.id.todo_listview);
    }

    @Override
    public void handleClick(int viewId, Intent intent) {
        // Any other view id does nothing. Both the background and the refresh panel redraw the
        // entire widget.
        switch (viewId) {
            case R.id.todo_add_button:
                DialogActivity.startDialogWithWidget(this.context, AddTodoFragment.class, widget);
                break;
            case R.id.widget_background:
                FrameWorkWidget.updateWidgetView(context, widget);
                break;
            case R.id.todo_background_panel:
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

        setTextOrFallback(R.id.todo_title_textview, widgetFeature.getChatContent(), "待办清单");
        setTextColorHex(R.id.todo_title_textview, widgetStyle.getFontColor());
        // One font color drives the title text and all three tinted icons.
        setTintedIcon(this.context, R.id.todo_head_imageview, R.drawable.todo_header_icon, widgetStyle.getFontColor());
        setTintedIcon(this.context, R.id.todo_add_button, R.drawable.menu_add_02, widgetStyle.getFontColor());
        setTintedIcon(this.context, R.id.todo_background_panel, R.drawable.ic_menu_refresh, widgetStyle.getFontColor());

        // Shape 0 means no padding at all on the background. Any other shape pads it according to
        // the shape gravity.
        if (widgetStyle.getShape() != 0) {
            setPaddingForScreen(R.id.widget_background, widgetStyle.getShapeGravity());
        } else {
            setViewPadding(R.id.widget_background, 0, 0, 0, 0);
        }
    }

    @Override
    public void bindClickIntents() {
        //当view 中没有任何绑定的数据的时候，显示该空的状态View , 同时点击事件会安装到该父Layout 中
        setClickPendingIntent(context, R.id.todo_background_panel, new Intent());
        // When the adapter reports no rows, the panel replaces the list on screen. It is given a
        // click intent first so an empty widget can still be refreshed.
        setEmptyView(R.id.todo_listview, R.id.todo_background_panel);
    }

    @Override
    public void setupEmptyView() {
        // Every row click is merged into this single template intent rather than carrying its own
        // pending intent.
        setItemPendingIntentTemplate(R.id.todo_listview, new Intent());
        setClickPendingIntent(context, R.id.todo_add_button, new Intent());
        setClickPendingIntent(context, R.id.widget_background, new Intent());

        // setRemoteAdapter adds this widget's id and a data Uri of its own, so each instance gets its
        // own factory.
        Intent serviceIntent = new Intent(context, ToDoService.class);
        setRemoteAdapter(R.id.todo_listview, serviceIntent);

    }

    @Override
    public void onWidgetIntent(Intent intent) {
        // Both this handler and onUpdate redraw the full widget instead of only notifying the
        // list.
        FrameWorkWidget.updateWidgetView(this.context, widget);
    }

    @Override
    public void onUpdate(Intent intent, WidgetType type) {
        FrameWorkWidget.updateWidgetView(this.context, widget);
    }

}
