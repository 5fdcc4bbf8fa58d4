/*
 * Shows a random integer from a stored range each time its views are painted. updateViews puts the
 * two stored bounds in order, falls back to 0 to 20 when both are zero, and writes one draw into
 * the number text. Because a number is drawn on every updateViews call, each repaint shows a fresh
 * value. The reset click asks for a widget redraw, and taps call refresh.
 */
package com.example.raccoon.dialogwidget.widget.blockrandom;

import android.content.Context;
import android.content.Intent;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.WidgetPendingIntentUpdater;
import unnamed.WidgetType;

public class BlockRandomView extends WidgetPendingIntentUpdater {

    public BlockRandomView(Context context, int layoutResId, AppWidget appWidget) {
        super(context, layoutResId, appWidget);
    }

    public BlockRandomView(Context context, AppWidget appWidget) {
        this(context, R.layout.view_appwidget_random, appWidget);
    }

    @Override
    public void notifyDataChanged() {

    }

    @Override
    public void setupEmptyView() {

    }

    @Override
    public void handleClick(int viewId, Intent intent) {
        switch (viewId) {
            // Only reset_btn is handled here; add_btn clicks match no case and do nothing, while
            // CardRandomView handles that id instead.
            case R.id.reset_btn:
                FrameWorkWidget.updateWidgetView(context, widget);
                break;
        }
    }

    @Override
    public void handleTap(int viewId, Intent intent) {
        this.refresh();
    }

    @Override
    public void updateViews() {
        final WidgetFeature feature = widget.getWidgetFeature();
        final WidgetStyle style = widget.getWidgetStyle();
        // 几个关键样式属性
        setStatusIndicator(style.getBubbleColor(), style.getRoundRadius());
        int min;
        int max;
        int handledMin;
        int handledMax;
        // Swapping lets the stored start exceed the end: a start of 10 and an end of 2 give min 2
        // and max 10.
        if (feature.getRandomStart() > feature.getRandomEnd()) {
            min = feature.getRandomEnd();
            max = feature.getRandomStart();
        } else {
            min = feature.getRandomStart();
            max = feature.getRandomEnd();
        }
        // 未设置范围时默认 0~20
        if (min == max && min == 0) {
            handledMin = min;
            handledMax = 20;
        } else {
            handledMin = min;
            handledMax = max;
        }
        // Math.random() returns a value in [0,1), so scaling it by the range size plus one and
        // truncating yields each integer from min to max inclusive. For 3 to 7 the value lies in
        // [3,8) and casts to 3 through 7.
        int number = (int) (Math.random() * (handledMax - handledMin + 1) + handledMin);
        this.setTextViewText(R.id.random_num, number + "");
    }

    @Override
    public void bindClickIntents() {
        this.setClickPendingIntent(context, R.id.reset_btn, new Intent());
        this.setClickPendingIntent(context, R.id.add_btn, new Intent());
    }

    @Override
    public void onWidgetIntent(Intent intent) {
        FrameWorkWidget.updateWidgetView(context, this.widget);
    }

    @Override
    public void onUpdate(Intent intent, WidgetType tpyeWithCallback) {
        FrameWorkWidget.updateWidgetView(context, this.widget);
    }
}
