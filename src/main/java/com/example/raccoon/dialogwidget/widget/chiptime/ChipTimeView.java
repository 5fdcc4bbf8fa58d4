/*
 * Renders a chip whose text is a user format string filled with a day count toward a stored target
 * date, styled from the widget's WidgetStyle. The constructor passes the superclass an id derived
 * from the style's direction. updateViews applies the colours, size and gravity, then the text and
 * icon. Taps call the inherited refresh, while framework intents and updates hand the widget back
 * to FrameWorkWidget.updateWidgetView.
 */
package com.example.raccoon.dialogwidget.widget.chiptime;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.WidgetMappings;
import unnamed.WidgetPendingIntentUpdater;
import unnamed.WidgetType;
import unnamed.WidgetUtils;

public class ChipTimeView extends  WidgetPendingIntentUpdater {

    public ChipTimeView(Context context, AppWidget appWidget) {
        // getDirection() is joined with an empty string to get a string key, which is mapped to a
        // text direction and then to the id given to the superclass.
        super(context , WidgetMappings.chipCountIconId(WidgetMappings.chipTextDirectionFromKey(appWidget.getWidgetStyle().getDirection()+"") ), appWidget );
    }

    @Override
    public void handleClick(int fromId, Intent args) { }

    @Override
    public void handleTap(int fromId, Intent args) {
        refresh();
    }

    @Override
    public void updateViews() {
        WidgetStyle widgetStyle = widget.getWidgetStyle();
        WidgetFeature feature = widget.getWidgetFeature();

        //背景颜色（气泡颜色）
        setBackgroundFromColor(widgetStyle.getBubbleColor());
        //字体
        setTextColorHex(R.id.widget_chip_content , widgetStyle.getFontColor());
        //字体大小
        this.setTextViewTextSize(R.id.widget_chip_content, TypedValue.COMPLEX_UNIT_SP , widgetStyle.getFontSize());
        //气泡对齐
        setIntProperty2(R.id.widget_frame , widgetStyle.getGravity());

        String content;
        String formatStr = feature.getTimeFormatText();
        // The count is a long, so the format must accept exactly one integer argument.
        long duration = WidgetUtils.daysUntil(feature.getTimeTargetDate());
        try{
            // With a pattern of "%d days" and a count of 12, the result is "12 days". A pattern
            // needing a second argument, a conversion such as %f, or a null pattern throws, and
            // the catch shows the error text instead.
            content = String.format(formatStr , duration);
        }catch (Exception e){
            e.printStackTrace();
            content = "(表达式有误,请重新填写)";
        }
        // The text is applied as HTML together with the style's font type.
        this.setHtmlText(R.id.widget_chip_content , content , widgetStyle.getFontType());
        setImageFromFile(context , R.id.widget_chip_icon , widgetStyle.getImgPath());
    }

    @Override
    public void bindClickIntents() {
        // Both the frame and the function area carry empty intents, since neither click needs
        // extras.
        setClickPendingIntent(context , R.id.widget_frame , new Intent());
        setClickPendingIntent(context , R.id.widget_chip_function , new Intent());
    }

    @Override
    public void notifyDataChanged() {    }

    @Override
    public void setupEmptyView() {    }

    @Override
    public void onWidgetIntent(Intent intent) {
        FrameWorkWidget.updateWidgetView(context , widget );
    }

    @Override
    public void onUpdate(Intent intent, WidgetType widgetType) {
        FrameWorkWidget.updateWidgetView(context , widget );
    }
}
