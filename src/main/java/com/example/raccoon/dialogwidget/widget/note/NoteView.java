/*
 * Shows one styled note text on a home-screen widget and opens an editor dialog when the widget is
 * clicked. updateViews draws the stored style and content. bindClickIntents gives the whole
 * content root a click intent, and handleClick answers that click by launching DialogActivity with
 * ChatContentEditor for this widget. onWidgetIntent and onUpdate both redraw through
 * FrameWorkWidget.updateWidgetView, and notifyDataChanged and setupEmptyView do nothing here.
 */
package com.example.raccoon.dialogwidget.widget.note;

import android.content.Context;
import android.content.Intent;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidget.app.widgetbase.DialogActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.ChatContentEditor;
import unnamed.WidgetPendingIntentUpdater;
import unnamed.WidgetType;

public class NoteView extends WidgetPendingIntentUpdater {

    public NoteView(Context context, AppWidget param) {
        super(context, R.layout.layout_widget_note, param);
    }

    @Override
    public void handleClick(int id, Intent fillIn) {
        // The content root is the only view given a click intent, so the id is not checked and
        // every click opens the editor.
        DialogActivity.startDialogWithWidget(this.context, ChatContentEditor.class, this.widget);
    }


    @Override
    public void handleTap(int id, Intent fillIn) {
        refresh();
    }

    @Override
    public void updateViews() {
        WidgetStyle widgetStyle = this.widget.getWidgetStyle();
        WidgetFeature widgetFeature = this.widget.getWidgetFeature();
        this.setRoundedImage(widgetStyle.getImgBgPath(), widgetStyle.getRoundRadius());
        this.setHtmlText(R.id.id_tv_single, widgetFeature.getChatContent(), widgetStyle.getFontType());
        // "#607d8b" is passed as the fallback for when the stored font color is empty.
        this.setTextColorHex(R.id.id_tv_single, this.firstNonEmpty(widgetStyle.getFontColor(), "#607d8b"));
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the stored font size is applied in sp.
        this.setTextViewTextSize(R.id.id_tv_single, 2, widgetStyle.getFontSize());
        this.setStatusIndicator(widgetStyle.getBubbleColor(), widgetStyle.getRoundRadius());
        // A non-zero shape gets screen-dependent padding chosen by the shape gravity, while shape
        // 0 sets all four paddings to zero.
        if (widgetStyle.getShape() != 0) {
            this.setPaddingForScreen(R.id.ll_content_root, widgetStyle.getShapeGravity());
        } else {
            this.setViewPadding(R.id.ll_content_root, 0, 0, 0, 0);
        }

    }

    @Override
    public void bindClickIntents() {
        this.setClickPendingIntent(this.context, R.id.ll_content_root, new Intent());
    }


    @Override
    public void onWidgetIntent(Intent fillIn) {
        FrameWorkWidget.updateWidgetView(this.context, this.widget);
    }


    @Override
    public void onUpdate(Intent intent, WidgetType widgetType) {
        FrameWorkWidget.updateWidgetView(this.context, this.widget);
    }

    @Override
    public void notifyDataChanged() {
    }

    @Override
    public void setupEmptyView() {
    }
}
