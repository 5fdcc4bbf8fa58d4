/*
 * Renders a countdown widget toward a stored target date. updateViews reads the widget's feature
 * and style records. It shows the caption, the day count from WidgetUtils.daysUntil, the font
 * colours and a progress bar. bindClickIntents attaches one empty click intent to the base
 * container. Clicks, widget intents and update requests all go to
 * FrameWorkWidget.updateWidgetView, while a tap calls refresh. The layout-taking constructor lets
 * CardTimeView reuse this binding with its own layout.
 */
package com.example.raccoon.dialogwidget.widget.blocktime;

import android.content.Context;
import android.content.Intent;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.Locale;

import unnamed.WidgetMappings;
import unnamed.WidgetType;
import unnamed.WidgetPendingIntentUpdater;
import unnamed.StringHelper;
import unnamed.WidgetUtils;

/**
 * 关注日倒计时（剩余天数与进度条）
 */

public class BlockTimeView extends WidgetPendingIntentUpdater {


    public BlockTimeView(Context context, AppWidget appWidget) {
        super(context, R.layout.widget_time, appWidget);
    }

    /**
     * Takes a layout id so a subclass such as CardTimeView can run the same updateViews against a
     * different layout.
     */
    public BlockTimeView(Context context, int lauoutId, AppWidget appWidget) {
        super(context, lauoutId, appWidget);
    }

    @Override
    public void handleClick(int viewId, Intent clickIntent) {
        FrameWorkWidget.updateWidgetView(context, widget);
    }

    @Override
    public void handleTap(int viewId, Intent clickIntent) {
        // A tap calls refresh instead of asking FrameWorkWidget to redraw, unlike the other
        // callbacks here.
        refresh();
    }

    @Override
    public void notifyDataChanged() {

    }

    @Override
    public void updateViews() {

        WidgetFeature feature = widget.getWidgetFeature();
        WidgetStyle style = widget.getWidgetStyle();

        setStatusIndicator(style.getBubbleColor(), style.getRoundRadius());
        // Computed once and used both for time_day_num and for the progress bar, whose value is
        // timeDayNum minus this count; for example, a 30-day span with 10 days left gives progress
        // 20 of 30.
        long intervalDay = WidgetUtils.daysUntil(feature.getTimeTargetDate());

        // An empty caption falls back to the placeholder text.
        setTextViewText(R.id.time_text, firstNonEmpty(feature.getChatContent(), "(未定义)"));
        setTextViewText(R.id.time_day_num, String.format(Locale.getDefault(), "%d", intervalDay));


        setTextColorHex(R.id.time_text, style.getFontColor());
        setTextColorHex(R.id.time_day_num, style.getFontColor());
        setTextColorHex(R.id.time_surplus, style.getFontColor());

        // 按进度条颜色选取对应的进度条视图
        setProgressBar(WidgetMappings.showProgressStyle(this, style.getProgressBarColor()), feature.getTimeDayNum(),
                (int) (feature.getTimeDayNum() - intervalDay),
                StringHelper.now() > feature.getTimeTargetDate());
    }

    @Override
    public void bindClickIntents() {
        // The intent carries no extras, and handleClick does not read it.
        Intent clickIntent = new Intent();
        setClickPendingIntent(context, R.id.base_container, clickIntent);
    }

    @Override
    public void onWidgetIntent(Intent clickIntent) {
        FrameWorkWidget.updateWidgetView(context, widget);
    }

    @Override
    public void onUpdate(Intent clickIntent, WidgetType target) {
        FrameWorkWidget.updateWidgetView(context, widget);
    }

    @Override
    public void setupEmptyView() {

    }

}
