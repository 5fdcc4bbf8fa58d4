/*
 * Draws a clock card with date, clock, weather and a user text line on a fixed layout, styled from
 * the stored widget style. updateViews reads the style, the feature and the cached weather.
 * bindClickIntents tags the date, clock and weather areas with their own target package, which
 * handleClick reads to launch that app. New weather is fetched through WeatherDataService, started
 * by widget intents, periodic updates and clicks on the outer layout.
 */
package com.example.raccoon.dialogwidget.widget.timeclock;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.DrawboardActivity;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.Weather;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidget.app.service.DataSourceService;
import com.example.raccoon.dialogwidget.widget.weather.datasource.WeatherDataService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.WeatherIcons;
import unnamed.WidgetMappings;
import unnamed.WidgetPendingIntentUpdater;
import unnamed.WidgetType;

public class TimeClockCardView extends WidgetPendingIntentUpdater {


    public TimeClockCardView(Context context, AppWidget widget) {
        super(context, R.layout.time_clock_card, widget);
    }

    @Override
    public void updateViews(){


        WidgetStyle widgetStyle = widget.getWidgetStyle();
        WidgetFeature widgetFeature = widget.getWidgetFeature();

        setRoundedImage(widgetStyle.getImgBgPath(), widgetStyle.getRoundRadius());

        // Each text view and the padding view use the font color, with white as the fallback.
        setTextColorOrFallback(R.id.dateText, widgetStyle.getFontColor(), "#FFFFFF");
        setTextColorOrFallback(R.id.clockText, widgetStyle.getFontColor(), "#FFFFFF");
        setTextColorOrFallback(R.id.weatherText, widgetStyle.getFontColor(), "#FFFFFF");

        setColorOrFallback(R.id.paddingView, widgetStyle.getFontColor(), "#FFFFFF");
        setStatusIndicator(widgetStyle.getBubbleColor(), widgetStyle.getRoundRadius());

        // The stored clock format is mapped first by showFormatFromPattern and then by
        // timeFormatPattern before being shown as HTML.
        setHtmlSpanned(R.id.clockText, WidgetMappings.timeFormatPattern(WidgetMappings.showFormatFromPattern(widgetFeature.getClockFormat())));

        
        //滚动显示字体
        int childViewId = R.id.marqueeText;

        // A marquee value of 0 selects the static timeText, and any other value selects
        // marqueeText. The unused view is hidden so only one line of user text shows, and all
        // later styling targets the chosen id.
        if(widgetStyle.getMarquee() == 0){
            childViewId = R.id.timeText;

            setViewVisibility(R.id.marqueeText, View.GONE);
        }
        else{
            setViewVisibility(R.id.timeText, View.GONE);
        }

        setViewVisibility(childViewId, View.VISIBLE);

        setTextColorOrFallback(childViewId, widgetStyle.getFontColor(), "#FFFFFF");
        // The chat content is passed to firstNonEmpty with the placeholder as its alternative.
        setHtmlText(childViewId, firstNonEmpty(widgetFeature.getChatContent(), "(自定义文本)"), widgetStyle.getFontType());
        setTextViewTextSize(childViewId, TypedValue.COMPLEX_UNIT_SP, widgetStyle.getFontSize());


        //获取天气数据的显示文本
        Weather weather = Weather.getWeather(widgetFeature);

        String weatherIconStr = "*"; //天气Icon
        String weatherTemStr = "*"; //天气温度
        String cityStr = "未知"; //城市名

        // Without stored weather the card shows placeholders, so the label reads 未知 over *℃ and
        // the icon is looked up for *.
        if(weather != null){
            weatherIconStr = weather.getWea_img(); //天气Icon
            weatherTemStr = weather.getTem(); //天气温度
            cityStr = weather.getCity(); //城市名
        }


        setImageViewResource(R.id.weatherIcon, WeatherIcons.getWeatherIconId(weatherIconStr));
        setTextViewText(R.id.weatherText, String.format("%s\n%s℃", cityStr, weatherTemStr));

        
        //组件内各模块的字体大小
        int clockFontSize = widgetStyle.getTimeClockFontSize();
        
        setTextViewTextSize(R.id.clockText, TypedValue.COMPLEX_UNIT_SP, clockFontSize);

        // Date and weather text are 24 sp smaller than the clock: a clock size of 36 gives 12 and
        // 48 gives 24, while clock sizes of 24 or below give zero or negative sizes.
        float subTextSize = clockFontSize - 36 + 12;
                
        setTextViewTextSize(R.id.dateText, TypedValue.COMPLEX_UNIT_SP, subTextSize);
        setTextViewTextSize(R.id.weatherText, TypedValue.COMPLEX_UNIT_SP, subTextSize);
    }

    
    @Override
    public void bindClickIntents(){

        WidgetFeature widgetFeature = widget.getWidgetFeature();
        
        setClickPendingIntent(context, R.id.dateText, new Intent()
                                    .putExtra("pkg", widgetFeature.getDateAppPkgName()));

        setClickPendingIntent(context, R.id.clockText, new Intent()
                                    .putExtra("pkg", widgetFeature.getTimeAppPkgName()));

        setClickPendingIntent(context, R.id.weatherLayout, new Intent()
                                    .putExtra("pkg", widgetFeature.getWeatherAppPkgName()));
        
        // The outer layout carries no package, and handleClick uses it to request fresh weather
        // instead of launching an app.
        setClickPendingIntent(context, R.id.linearLayout, new Intent());

    }


    @Override
    public void onWidgetIntent(Intent intent){
        // Starts the weather service with true, the same flag used for outer-layout clicks, while
        // onUpdate passes false.
        DataSourceService.startWithExtras(context, WeatherDataService.class,
                widget, true);
    }


    //执行刷新逻辑
    @Override
    public void onUpdate(Intent intent, WidgetType widgetType) {
        DataSourceService.startWithExtras(context, WeatherDataService.class, widget, false);
    }

    @Override
    public void handleClick(int viewId, Intent data) {

        switch (viewId){
            case R.id.dateText:
            case R.id.clockText:
            case R.id.weatherLayout:{

                // All three areas share one branch, and the extra set in bindClickIntents decides
                // which app opens; a missing or empty package shows a toast instead.
                String pkgName = data.getStringExtra("pkg");

                if(TextUtils.isEmpty(pkgName)){
                    FrameWorkWidget.showToast(context, "未指定跳转APP，可双击进入编辑界面设置");
                }
                else{
                    DrawboardActivity.startWithPackage(context, pkgName);
                }
                break;
            }


            case R.id.linearLayout:{
                DataSourceService.startWithExtras(context,
                        WeatherDataService.class, widget, true);

                break;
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
