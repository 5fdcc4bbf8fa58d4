/*
 * Renders a clock widget whose layout is picked in the constructor from the style's text
 * direction. updateViews then passes the clock format to setHtmlSpanned and applies the font
 * colour and size, the gravity and a chip image from a file. The container click carries the
 * configured clock app package, which handleClick opens or, when it is empty, answers with a
 * toast. Widget intents and update requests redraw through FrameWorkWidget.updateWidgetView.
 */
package com.example.raccoon.dialogwidget.widget.bubbleclock;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.DrawboardActivity;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.WidgetMappings;
import unnamed.WidgetType;
import unnamed.WidgetPendingIntentUpdater;

/**
 * 指定APP的时钟
 **/

public class BubbleClockView extends WidgetPendingIntentUpdater {

    public BubbleClockView(Context context, AppWidget appWidget) {
        // The layout id must be chosen before super runs, so the lookup is static and cannot use
        // instance state.
        super(context, WidgetMappings.chipClockIconId(findDirectionCode(appWidget)), appWidget);
    }


    /**
     * 按样式中的方向查找对应的方向编码，找不到时为 1
     */
    private static int findDirectionCode(AppWidget appWidget) {

        // Concatenating with an empty string turns the direction into its string form so it can be
        // compared with the key for each code.
        String dir = "" + appWidget.getWidgetStyle().getDirection();

        for (int code : WidgetMappings.getTextDirectionCodes()) {
            if (WidgetMappings.textDirectionKey(code).equals(dir)) {
                return code;
            }
        }
        // If no code's key matches, for example for an unknown direction value, code 1 is used.
        return 1;
    }

    @Override
    public void handleClick(int viewId, Intent clickIntent) {
        String pkgName = clickIntent.getStringExtra("pkg");
        if (TextUtils.isEmpty(pkgName)) {
            FrameWorkWidget.showToast(context, "未指定跳转APP，可双击进入编辑界面设置");
        } else {
            DrawboardActivity.startWithPackage(context, pkgName);
        }
    }

    @Override
    public void handleTap(int viewId, Intent clickIntent) {
        refresh();
    }

    @Override
    public void notifyDataChanged() {

    }

    @Override
    public void updateViews() {
        WidgetStyle style = widget.getWidgetStyle();
        WidgetFeature feature = widget.getWidgetFeature();

        setStatusIndicator(style.getBubbleColor(), style.getRoundRadius());

        setAccentColor(style.getBubbleColor());

        // An empty clock format falls back to MM/dd HH:mm.
        String timeFormat = firstNonEmpty(feature.getClockFormat(), "MM/dd HH:mm"); //指定默认动态时钟格式


        setHtmlSpanned(R.id.clock_text, timeFormat);
        setTextColorHex(R.id.clock_text, style.getFontColor());
        setTextViewTextSize(R.id.clock_text, 2, style.getFontSize());

        setIntProperty2(R.id.base_container, style.getGravity());

        setImageFromFile(context, R.id.clock_chip, style.getImgPath());
        setUniformPadding(R.id.clock_chip, style.getImgPadding());
    }

    @Override
    public void bindClickIntents() {


        WidgetFeature feature = widget.getWidgetFeature();
        // The package is read at bind time; handleClick gets it back from the pkg extra.
        Intent clickIntent = new Intent().putExtra("pkg", feature.getDateAppPkgName());//指定时钟APP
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
