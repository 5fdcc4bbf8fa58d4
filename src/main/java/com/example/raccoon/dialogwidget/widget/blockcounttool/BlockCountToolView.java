/*
 * Renders a counter widget and changes its stored count when it is clicked. updateViews reads the
 * widget's style and feature records to paint an optional summary, the content text and the count.
 * bindClickIntents registers the number text and the add button, and handleClick matches those
 * same ids to step the count down or up. After each click the feature is saved and a widget redraw
 * is requested, while taps only call refresh.
 */
package com.example.raccoon.dialogwidget.widget.blockcounttool;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.WidgetPendingIntentUpdater;
import unnamed.WidgetType;

public class BlockCountToolView extends WidgetPendingIntentUpdater {

    /**
     * Lets subclasses supply their own layout; the two-argument constructor below uses the block
     * counter layout.
     */
    public BlockCountToolView(Context context, int layoutResId, AppWidget appWidget) {
        super(context, layoutResId, appWidget);
    }

    public BlockCountToolView(Context context, AppWidget appWidget) {
        this(context, R.layout.view_appwidget_block_count_tool, appWidget);
    }

    @Override
    public void notifyDataChanged() {

    }

    @Override
    public void setupEmptyView() {

    }

    @Override
    public void handleClick(int viewId, Intent intent) {
        WidgetFeature feature = widget.getWidgetFeature();
        switch (viewId) {
            // Clicking the number decrements the count and add_btn increments it. No lower bound
            // is kept, so a count of 0 becomes -1.
            case R.id.num_text:
                feature.setCountNum(feature.getCountNum() - 1);
                break;
            case R.id.add_btn:
                feature.setCountNum(feature.getCountNum() + 1);
                break;
        }
        // Runs for every view id, including ids no case matches, and saves the feature under its
        // own id before the redraw is requested.
        feature.update(feature.getId());
        FrameWorkWidget.updateWidgetView(context, widget);
    }

    @Override
    public void handleTap(int viewId, Intent intent) {
        refresh();
    }

    @Override
    public void updateViews() {
        final WidgetStyle style = widget.getWidgetStyle();
        final WidgetFeature feature = widget.getWidgetFeature();
        // 几个关键样式属性
        setStatusIndicator(style.getBubbleColor(), style.getRoundRadius());
        // 描述
        if (TextUtils.isEmpty(feature.getSummaryText())) {
            // TextUtils.isEmpty treats null and "" alike, so either one hides the summary row
            // rather than leaving it empty on screen.
            this.setViewVisibility(R.id.summary_text, View.GONE);
        } else {
            this.setViewVisibility(R.id.summary_text, View.VISIBLE);
            this.setTextViewText(R.id.summary_text, feature.getSummaryText());
        }
        // 显示的内容
        this.setTextViewText(R.id.display_content, feature.getChatContent());
        // The count, the content and the summary all take the style's single font color, which is
        // set just below.
        this.setTextViewText(R.id.num_text, feature.getCountNum() + "");
        // 设置字体颜色
        this.setTextColorHex(R.id.display_content, style.getFontColor());
        this.setTextColorHex(R.id.summary_text, style.getFontColor());
        this.setTextColorHex(R.id.num_text, style.getFontColor());
    }

    @Override
    public void bindClickIntents() {
        // Neither intent carries extras, so handleClick tells the two clicks apart only by view
        // id.
        this.setClickPendingIntent(context, R.id.num_text, new Intent());
        this.setClickPendingIntent(context, R.id.add_btn, new Intent());
    }

    @Override
    public void onWidgetIntent(Intent intent) {
        // Both onWidgetIntent and onUpdate ignore the incoming intent and only request a redraw of
        // this widget.
        FrameWorkWidget.updateWidgetView(context, this.widget);
    }

    @Override
    public void onUpdate(Intent intent, WidgetType typeWithCallback) {
        FrameWorkWidget.updateWidgetView(context, this.widget);
    }
}
