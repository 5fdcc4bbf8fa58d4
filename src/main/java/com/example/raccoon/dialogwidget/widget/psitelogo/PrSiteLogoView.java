/*
 * Renders a two-part chat-style logo widget: left and right text, each falling back to a default
 * when unset, at the configured font size, with a black status indicator that uses the configured
 * corner radius. Tapping the box triggers refresh, while widget intents and updates only redraw
 * the widget through FrameWorkWidget. Item clicks, data-change notices and empty-view setup do
 * nothing here.
 */
package com.example.raccoon.dialogwidget.widget.psitelogo;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.WidgetPendingIntentUpdater;
import unnamed.WidgetType;

public class PrSiteLogoView extends WidgetPendingIntentUpdater {

    public PrSiteLogoView(Context context, AppWidget appWidget) {
        super(context, R.layout.widget_psite_chat1, appWidget);
    }


    @Override
    public void bindClickIntents() {
        setClickPendingIntent(context, R.id.box, new Intent());
    }

    @Override
    public void handleTap(int viewId, Intent blockIntent) {
        refresh();
    }

    @Override
    public void updateViews() {
        WidgetStyle widgetStyle = widget.getWidgetStyle();
        WidgetFeature widgetFeature = widget.getWidgetFeature();
        setTextOrFallback(R.id.chat_left, widgetFeature.getpSiteLeftText(), "会话");
        setTextOrFallback(R.id.chat_right, widgetFeature.getpSiteRightText(), "微件");
        // Both sides share one size, given in sp so it scales with the system font size setting.
        setTextViewTextSize(R.id.chat_left, TypedValue.COMPLEX_UNIT_SP, widgetStyle.getpSiteFontSize());
        setTextViewTextSize(R.id.chat_right, TypedValue.COMPLEX_UNIT_SP, widgetStyle.getpSiteFontSize());
        setStatusIndicator("#000000", widgetStyle.getRoundRadius());
        // Shape 0 clears all padding on the box; any other shape hands the configured gravity to
        // setPaddingForScreen instead.
        if(widgetStyle.getShape() != 0)
            setPaddingForScreen(R.id.box, widgetStyle.getShapeGravity());
        else
            setViewPadding(R.id.box,0,0,0,0);

    }

    @Override
    public void handleClick(int viewId, Intent blockIntent) {

    }

    @Override
    public void onWidgetIntent(Intent blockIntent) {
        FrameWorkWidget.updateWidgetView(context,widget);
    }

    @Override
    public void onUpdate(Intent blockIntent, WidgetType type) {
        FrameWorkWidget.updateWidgetView(context,widget);
    }

    @Override
    public void notifyDataChanged() {

    }

    @Override
    public void setupEmptyView() {

    }
}
