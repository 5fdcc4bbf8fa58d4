/*
 * Shows a placeholder widget for an AppWidget that has no type yet, labelled with its widget id,
 * and sends the user to WidgetTypeActivity to choose one. updateViews puts the AppWidget into the
 * activity intent and binds it to the base layout. Clicks and taps both redirect the fill-in
 * intent to that activity. Widget intents and periodic updates simply redraw through
 * FrameWorkWidget.updateWidgetView.
 */
package com.example.raccoon.dialogwidget.widget.config;

import android.content.Context;
import android.content.Intent;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetTypeActivity;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.WidgetType;
import unnamed.WidgetPendingIntentUpdater;

public class ConfigView extends WidgetPendingIntentUpdater {

    public ConfigView(Context context, AppWidget data) {
        super(context, R.layout.notif_configwidget, data);
    }

    @Override
    public void updateViews() {
        String widgetType = "未设置";
        Intent data = new Intent(context, WidgetTypeActivity.class);
        // The AppWidget is passed under this key so the chooser knows which widget it is
        // configuring.
        data.putExtra("AW_PROVIDER_WIDGET_DATA", widget);
        // For widget id 42 this displays "未设置(42)".
        setTextViewText(R.id.tvType, String.format("%s(%d)", widgetType, widget.getAppWidgetId()));
        setClickPendingIntent(context, R.id.flBase, data);
    }

    @Override
    public void bindClickIntents() {
    }

    @Override
    public void setupEmptyView() {
    }

    @Override
    public void notifyDataChanged() {
    }

    @Override
    public void handleClick(int viewId, Intent fillInIntent) {
        // setClass overrides whatever component the fill-in intent carried, but its extras are
        // kept.
        fillInIntent.setClass(context, WidgetTypeActivity.class);
        // setFlags replaces any existing flags; NEW_TASK lets startActivity work from a context
        // that is not an Activity.
        fillInIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(fillInIntent);
    }

    @Override
    public void handleTap(int viewId, Intent fillInIntent) {
        fillInIntent.setClass(context, WidgetTypeActivity.class);
        fillInIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(fillInIntent);
    }

    @Override
    public void onWidgetIntent(Intent intent) {
        FrameWorkWidget.updateWidgetView(context, widget);
    }

    @Override
    public void onUpdate(Intent intent, WidgetType type) {
        FrameWorkWidget.updateWidgetView(context, widget);
    }
}
