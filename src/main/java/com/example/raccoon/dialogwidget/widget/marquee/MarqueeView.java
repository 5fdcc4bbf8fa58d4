/*
 * Renders a home-screen widget showing the user's chat content as styled HTML text in a text view
 * that has the marquee id. updateViews draws everything from the widget's style and feature
 * records. bindClickIntents attaches an empty intent to the root view. A click on the root opens
 * the chat-content editor dialog, and a tap only refreshes. External widget intents and update
 * broadcasts both hand the widget back to FrameWorkWidget to be redrawn.
 */
package com.example.raccoon.dialogwidget.widget.marquee;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidget.app.widgetbase.DialogActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.ChatContentEditor;
import unnamed.WidgetPendingIntentUpdater;
import unnamed.WidgetType;

/**
 * Displays a marquee text widget on the home screen.
 */

public class MarqueeView extends WidgetPendingIntentUpdater {

    public MarqueeView(Context context, AppWidget widget) {
        super(context, R.layout.widget_marquee, widget);
    }

    /**
     * Every value comes from the stored style and feature, so calling this again after either
     * record changes shows the new settings.
     */
    @Override
    public void updateViews() {

        WidgetStyle ws = widget.getWidgetStyle();
        WidgetFeature wf = widget.getWidgetFeature();

        setRoundedImage(ws.getImgBgPath(), ws.getRoundRadius());

        setHtmlText(R.id.marquee, wf.getChatContent(), ws.getFontType());

        // #607d8b is passed to firstNonEmpty with the style's font color as the alternative color.
        setTextColorHex(R.id.marquee, firstNonEmpty(ws.getFontColor(), "#607d8b"));

        setTextViewTextSize(R.id.marquee, TypedValue.COMPLEX_UNIT_SP, ws.getFontSize());

        setStatusIndicator(ws.getBubbleColor(), ws.getRoundRadius());


        // Position on screen
        if (ws.getShape() != 0) {
            // A non-zero shape pads the root according to its gravity. Shape 0 sets all four
            // paddings to zero explicitly, so none is left on the root.
            setPaddingForScreen(R.id.root, ws.getShapeGravity());
        } else {
            setViewPadding(R.id.root, 0, 0, 0, 0);
        }

    }


    @Override
    public void bindClickIntents() {

        // Root view
        setClickPendingIntent(context, R.id.root, new Intent());

    }


    @Override
    public void handleTap(int event, Intent intent) {

        // Refresh views
        refresh();
    }


    /**
     * The click id is not checked, so any click reaching this handler opens the editor for this
     * widget.
     */
    @Override
    public void handleClick(int id, Intent intent) {
        DialogActivity.startDialogWithWidget(context, ChatContentEditor.class, widget);
    }

    /**
     * This has the same effect as onUpdate: both redraw through FrameWorkWidget instead of
     * changing views here.
     */
    @Override
    public void onWidgetIntent(Intent intent) {

        FrameWorkWidget.updateWidgetView(context, widget);

    }

    @Override
    public void onUpdate(Intent intent, WidgetType type) {

        FrameWorkWidget.updateWidgetView(context, widget);

    }

    @Override
    public void notifyDataChanged() {

    }

    @Override
    public void setupEmptyView() {
    }

}
