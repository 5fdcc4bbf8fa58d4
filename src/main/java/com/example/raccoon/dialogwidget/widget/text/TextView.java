/*
 * Renders a text widget whose layout is picked from the style's direction, filling it with styled
 * HTML text and an optional image. The constructor resolves the layout before anything else.
 * updateViews then draws from the stored style and feature. bindClickIntents attaches intents
 * whose extras handleClick later reads back. Widget intents and updates both just redraw the whole
 * widget.
 */
package com.example.raccoon.dialogwidget.widget.text;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.DrawboardActivity;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidget.app.widgetbase.DialogActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.ChatContentEditor;
import unnamed.WidgetMappings;
import unnamed.WidgetPendingIntentUpdater;
import unnamed.WidgetType;

public class TextView extends WidgetPendingIntentUpdater {

    public TextView(Context context, AppWidget appWidget) {
        super(context, WidgetMappings.widgetGroupIconId(findDirectionCode(appWidget)), appWidget);
    }



    /**
     * Turns the stored direction into text and returns the first code whose progressStyleKey
     * equals it, falling back to code 1 when none match; the empty-string concatenation lets any
     * direction type be compared with equals, and a null object becomes the text null instead of
     * throwing.
     */
    private static int findDirectionCode(AppWidget appWidget){
        String direction = "" + appWidget.getWidgetStyle().getDirection();

        for(int directionCode : WidgetMappings.getTextDirectionCodes()){
            if(WidgetMappings.progressStyleKey(directionCode).equals(direction)) {

                return directionCode;
            }
        }

        //没有匹配的方向时使用默认值
        return 1;
    }



    //界面更新
    @Override
    public void updateViews() {

        WidgetStyle widgetStyle = widget.getWidgetStyle();
        WidgetFeature widgetFeature = widget.getWidgetFeature();

        //设置组件风格
        setStatusIndicator(widgetStyle.getBubbleColor(), widgetStyle.getRoundRadius());
        // The bubble color feeds both the status indicator and the accent, so changing it restyles
        // both at once.
        setAccentColor(widgetStyle.getBubbleColor());

        //文本颜色，大小，对齐，排版
        setTextColorHex(R.id.text, widgetStyle.getFontColor());
        setTextViewTextSize(R.id.text, TypedValue.COMPLEX_UNIT_SP, widgetStyle.getFontSize());
        setIntProperty(R.id.linearLayout, widgetStyle.getGravity());

        //正文排版
        setHtmlText(R.id.text, widgetFeature.getChatContent(), widgetStyle.getFontType());

        //图片
        setImageFromFile(context, R.id.imgView, widgetStyle.getImgPath());
        setUniformPadding(R.id.imgView, widgetStyle.getImgPadding());
    }


    //设置点击事件
    @Override
    public void bindClickIntents(){
        WidgetFeature widgetFeature = widget.getWidgetFeature();

        // The package extra set here is what handleClick reads back for the image; an empty or
        // missing package leads to a toast instead of an app launch.
        setClickPendingIntent(context, R.id.imgView, new Intent()
                        .putExtra("pkg", widgetFeature.getAppPkgName()));

        // This layout carries no extra, so its clicks fall to the default branch of handleClick
        // and open the content editor.
        setClickPendingIntent(context, R.id.linearLayout, new Intent());
    }



    @Override
    public void onWidgetIntent(Intent intent){
        FrameWorkWidget.updateWidgetView(context, widget);
    }

    @Override
    public void onUpdate(Intent intent, WidgetType widgetType) {
        FrameWorkWidget.updateWidgetView(context, widget);
    }

    @Override
    public void handleClick(int viewId, Intent data) {

        switch (viewId){

            case R.id.imgView:{
                String pkgName = data.getStringExtra("pkg");

                if(TextUtils.isEmpty(pkgName)){
                    FrameWorkWidget.showToast(context, "未指定跳转APP，可双击进入编辑界面设置");
                }
                else{
                    DrawboardActivity.startWithPackage(context, pkgName);
                }

                break;
            }

            // Any view id other than the image, including the outer layout, opens the chat content
            // editor for this widget.
            default:{
                DialogActivity.startDialogWithWidget(context, ChatContentEditor.class, widget);
            }
        }
    }

    @Override
    public void handleTap(int viewId, Intent data) {
        refresh();
    }

    @Override
    public void notifyDataChanged() {

    }

    @Override
    public void setupEmptyView() {

    }
}
