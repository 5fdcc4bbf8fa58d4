/*
 * Hosts the two-bubble chat widget: each update clears the panel and nests freshly applied left
 * and right bubble views in it. A click opens SendMessageDialog through DialogActivity for this
 * widget, and a tap refreshes.
 */
package com.example.raccoon.dialogwidget.widget.chat;

import android.content.Context;
import android.content.Intent;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.widgetbase.DialogActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.SendMessageDialog;
import unnamed.WidgetPendingIntentUpdater;
import unnamed.WidgetType;

public class ChatView extends WidgetPendingIntentUpdater {
    public ChatView(Context context, AppWidget widget) {
        super(context, R.layout.widget_chat_do_layout, widget);
    }

    @Override
    public void notifyDataChanged() {

    }

    @Override
    public void handleClick(int appWidgetId, Intent intent) {
        DialogActivity.startDialogWithWidget(context, SendMessageDialog.class,widget);
    }

    @Override
    public void handleTap(int appWidgetId, Intent intent) {
        refresh();
    }

    @Override
    public void updateViews() {
        // Clearing first keeps repeated updates from stacking duplicate bubbles; the left view is
        // added before the right, which fixes their order in the panel.
        removeAllViews(R.id.widget_chat_panel);
        ChatLeftView leftView = new ChatLeftView(context,widget);
        // Each child runs its own applyAll before it is added, so it is nested with its finished
        // state.
        leftView.applyAll();
        addView(R.id.widget_chat_panel,leftView);
        ChatRightView rightView = new ChatRightView(context,widget);
        rightView.applyAll();
        addView(R.id.widget_chat_panel,rightView);
        setClickPendingIntent(context,R.id.widget_chat_panel,new Intent());
    }

    @Override
    public void bindClickIntents() {

    }

    @Override
    public void setupEmptyView() {

    }

    @Override
    public void onWidgetIntent(Intent intent) {
        FrameWorkWidget.updateWidgetView(context,widget);
    }

    @Override
    public void onUpdate(Intent intent, WidgetType type) {
        FrameWorkWidget.updateWidgetView(context,widget);
    }
}
