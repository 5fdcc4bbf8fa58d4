/*
 * Shows the number of days to a stored target date by formatting it into user-supplied text,
 * saving that as the widget's content and letting the inherited text rendering draw it. Every
 * click just redraws and confirms with a toast.
 */
package com.example.raccoon.dialogwidget.widget.time;

import android.content.Context;
import android.content.Intent;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.text.TextView;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.WidgetUtils;

/**
 * 计时组件
 */
public class TimeView extends TextView {

    public TimeView(Context context, AppWidget appWidget) {
        super(context, appWidget);
    }


    @Override
    public void updateViews() {
        WidgetFeature widgetFeature = widget.getWidgetFeature();
        //更新聊天内容
        long targetMills = WidgetUtils.daysUntil(widgetFeature.getTimeTargetDate());

        String chatText;

        try {
            String updateFormat = widgetFeature.getTimeFormatText();
            // The user's pattern receives the day count as a long, so a pattern like 还剩%d天 with 5
            // gives 还剩5天; a malformed pattern throws and the fallback message is shown instead.
            chatText = String.format(updateFormat, targetMills);
        } catch (Exception e) {
            e.printStackTrace();

            chatText = "(表达式有误,请重新填写)";
        }

        // Content is set and saved under the feature's id before the parent renders, so the
        // parent's text view shows the new text.
        widgetFeature.setChatContent(chatText);
        widgetFeature.update(widgetFeature.getId());

        super.updateViews();
    }

    @Override
    public void handleClick(int viewId, Intent data) {

        FrameWorkWidget.updateWidgetView(context, widget);
        FrameWorkWidget.showToast(context, "计时数据已刷新");
    }

    @Override
    public void handleTap(int viewId, Intent data) {
        refresh();
    }


    @Override
    public void onWidgetIntent(Intent intent){
        FrameWorkWidget.updateWidgetView(context, widget);
    }


    @Override
    public void setupEmptyView() {

    }
}
