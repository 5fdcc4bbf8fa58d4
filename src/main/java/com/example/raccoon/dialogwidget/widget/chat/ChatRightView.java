/*
 * Renders the outgoing-message bubble of the chat widget. Unlike the left bubble, the bubble
 * color, font color and image path come from the widget style, while the nick and message text
 * come from the widget feature. Tapping calls refresh; the other hooks either do nothing or
 * forward to FrameWorkWidget.
 */
package com.example.raccoon.dialogwidget.widget.chat;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.WidgetPendingIntentUpdater;
import unnamed.WidgetType;
import unnamed.WidgetUtils;

public class ChatRightView extends WidgetPendingIntentUpdater {
    public ChatRightView(Context context, AppWidget widget) {
        super(context, R.layout.widget_chat_do_right_layout, widget);
    }

    @Override
    public void notifyDataChanged() {

    }

    @Override
    public void handleClick(int appWidgetId, Intent intent) {

    }

    @Override
    public void handleTap(int appWidgetId, Intent intent) {
        // A tap redraws through refresh rather than a full FrameWorkWidget update.
        refresh();
    }

    @Override
    public void updateViews() {
        WidgetStyle style = widget.getWidgetStyle();
        WidgetFeature feature = widget.getWidgetFeature();
        // The style's bubble color drives both the status indicator, rounded by the style radius,
        // and the accent color.
        setStatusIndicator(style.getBubbleColor(),style.getRoundRadius());
        setAccentColor(style.getBubbleColor());
        if(TextUtils.isEmpty(feature.getNick())){
            setViewVisibility(R.id.wiget_chat_nick,View.GONE);
        }else{
            setViewVisibility(R.id.wiget_chat_nick,View.VISIBLE);
            setTextViewText(R.id.wiget_chat_nick,feature.getNick());
        }
        // As in the left bubble, this later check overrides the emptiness check: 0 shows the nick
        // and any other value hides it, even when the nick is empty.
        if(style.getChatNickShow() == 0){
            setViewVisibility(R.id.wiget_chat_nick,View.VISIBLE);
        }else{
            setViewVisibility(R.id.wiget_chat_nick,View.GONE);
        }
        setTextColorHex(R.id.wiget_chat_content,style.getFontColor());
        // Unlike the left bubble, no placeholder is substituted here when the content is empty.
        setHtmlText(R.id.wiget_chat_content,feature.getChatContent(),style.getFontType());
        setTextViewTextSize(R.id.wiget_chat_content, TypedValue.COMPLEX_UNIT_SP,style.getFontSize());
        setImageFromFile(context,R.id.wiget_chat_img,style.getImgPath());
        // Same padding rule as the left bubble: WidgetUtils.dpToPx, applied to all four sides.
        int toPixels = WidgetUtils.dpToPx(context,style.getImgPadding());
        setViewPadding(R.id.wiget_chat_img,toPixels,toPixels,toPixels,toPixels);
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
