/*
 * Renders the incoming-message bubble of the chat widget from the LeftChatData held by the
 * widget's feature record. updateViews reloads the widget with its associations if the feature is
 * absent. It then applies the bubble color, nickname, text color, size, HTML content, and the
 * image with its padding. ChatView builds and applies it and then inserts it into its own panel;
 * its click, tap and empty-view hooks do nothing.
 */
package com.example.raccoon.dialogwidget.widget.chat;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.LeftChatData;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import org.litepal.LitePal;

import unnamed.WidgetPendingIntentUpdater;
import unnamed.WidgetType;
import unnamed.WidgetUtils;

public class ChatLeftView extends WidgetPendingIntentUpdater {
    /**
     * Assigned on each updateViews call from the widget's feature, so it holds the data of the
     * last render.
     */
    public LeftChatData otherChatData;
    public ChatLeftView(Context context, AppWidget widget) {
        super(context, R.layout.widget_chat_do_left_layout, widget);
    }

    @Override
    public void notifyDataChanged() {
    }

    @Override
    public void handleClick(int appWidgetId, Intent intent) {

    }

    @Override
    public void handleTap(int appWidgetId, Intent intent) {
    }


    @Override
    public void updateViews() {
        if(widget.getWidgetFeature() == null){
            // LitePal's find with eager set to true reloads the row by id together with its
            // associated records, such as the feature read below.
            widget = LitePal.find(AppWidget.class,widget.getId(),true);
        }
        WidgetStyle style = widget.getWidgetStyle();
        otherChatData = widget.getWidgetFeature().getOtherChatData();
        setStatusIndicator(otherChatData.getBubbleColor(),style.getRoundRadius());
        setAccentColor(otherChatData.getBubbleColor());
        if(TextUtils.isEmpty(otherChatData.getNick())){
            setViewVisibility(R.id.wiget_chat_nick,View.GONE);
        }else{
            setTextViewText(R.id.wiget_chat_nick,otherChatData.getNick());
            setViewVisibility(R.id.wiget_chat_nick,View.VISIBLE);
        }
        // This check runs after the emptiness check, so the nick-show setting alone decides the
        // final visibility: 0 shows the nick view, and any other value hides it.
        if(style.getChatNickShow() == 0){
            setViewVisibility(R.id.wiget_chat_nick,View.VISIBLE);
        }else{
            setViewVisibility(R.id.wiget_chat_nick,View.GONE);
        }
        setTextColorHex(R.id.wiget_chat_content,otherChatData.getFontColor());
        setTextViewTextSize(R.id.wiget_chat_content, TypedValue.COMPLEX_UNIT_SP,style.getFontSize());
        // Null or empty content falls back to a fixed placeholder string instead of leaving the
        // bubble blank.
        setHtmlText(R.id.wiget_chat_content,TextUtils.isEmpty(otherChatData.getContent())? "(对方未发送内容)":otherChatData.getContent(),style.getFontType());
        setImageFromFile(context,R.id.wiget_chat_img,otherChatData.getImgPath());
        // The configured image padding goes through WidgetUtils.dpToPx and is applied equally on
        // all four sides.
        int toPixels = WidgetUtils.dpToPx(context,widget.getWidgetStyle().getImgPadding());
        setViewPadding(R.id.wiget_chat_img,toPixels,toPixels,toPixels,toPixels);

    }

    @Override
    public void setupEmptyView() {

    }

    @Override
    public void bindClickIntents() {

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
