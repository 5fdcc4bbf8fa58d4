/*
 * Shows current weather from the Weather record looked up from the widget's feature settings.
 * updateViews fills in the city, a temperature/wind/air-level line and an icon, and falls back to
 * placeholders when there is no record. bindClickIntents puts a plain intent on the container and
 * one carrying the configured app package on the icon. handleClick starts WeatherDataService for
 * container clicks and opens the stored package for icon clicks. onWidgetIntent and onUpdate also
 * start that service and differ only in the boolean flag they pass.
 */
package com.example.raccoon.dialogwidget.widget.blockweather;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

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
import unnamed.WidgetType;
import unnamed.WidgetPendingIntentUpdater;

/**
 * 天气，点击天气图标打开指定 APP
 */

public class BlockWeatherView extends WidgetPendingIntentUpdater {

    public BlockWeatherView(Context context, AppWidget appWidget) {
        super(context, R.layout.widget_weather, appWidget);
    }

    public BlockWeatherView(Context context, int layoutId, AppWidget appWidget) {
        super(context, layoutId, appWidget);
    }

    @Override
    public void handleClick(int viewId, Intent clickIntent) {

        // Any view other than the icon starts the weather data service with flag true, the same
        // call onWidgetIntent makes.
        if (viewId != R.id.weather_icon) {
            DataSourceService.startWithExtras(context, WeatherDataService.class, widget, true);
        } else {
            // The package comes from the extra set in bindClickIntents; an empty or missing value
            // shows a toast instead of opening an app.
            String pkgName = clickIntent.getStringExtra("pkg");
            if (TextUtils.isEmpty(pkgName)) {
                FrameWorkWidget.showToast(context, "未指定跳转APP，可双击进入编辑界面设置");
            } else {
                DrawboardActivity.startWithPackage(context, pkgName);
            }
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

        setTextColorHex(R.id.weather_text, style.getFontColor());
        setTextColorHex(R.id.wind_text, style.getFontColor());

        String weaType = "*";
        String weaTemp = "*";
        String winPower = "*";
        String areaStr = "未知";
        String aqi = "*";
        Weather weatherObj = Weather.getWeather(feature);
        if (weatherObj != null) {
            weaType = weatherObj.getWea_img();
            areaStr = weatherObj.getCity();
            weaTemp = weatherObj.getTem();
            winPower = weatherObj.getWin();
            aqi = weatherObj.getAir_level();
        }

        setTextViewText(R.id.weather_text, areaStr);
        setTextViewText(R.id.wind_text, String.format("%sºC/%s/%s", weaTemp, winPower, aqi));
        setImageViewResource(R.id.weather_icon, WeatherIcons.getWeatherIconId(weaType));

    }

    @Override
    public void bindClickIntents() {
        WidgetFeature feature = widget.getWidgetFeature();
        Intent clickIntent = new Intent();
        setClickPendingIntent(context, R.id.base_container, clickIntent);

        // The package is read on each bind, so the icon opens whatever package is stored when the
        // intents are set up.
        Intent iconClickIntent = new Intent().putExtra("pkg", feature.getWeatherAppPkgName());
        setClickPendingIntent(context, R.id.weather_icon, iconClickIntent);

    }

    @Override
    public void onWidgetIntent(Intent clickIntent) {

        DataSourceService.startWithExtras(context, WeatherDataService.class, widget, true);

    }

    @Override
    public void onUpdate(Intent clickIntent, WidgetType target) {


        // onUpdate passes false, where container clicks and onWidgetIntent pass true.
        DataSourceService.startWithExtras(context, WeatherDataService.class, widget, false);

    }

    @Override
    public void setupEmptyView() {

    }


}
