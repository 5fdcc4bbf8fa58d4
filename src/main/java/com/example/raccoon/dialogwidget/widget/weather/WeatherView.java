package com.example.raccoon.dialogwidget.widget.weather;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.DrawboardActivity;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.Weather;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.service.DataSourceService;
import com.example.raccoon.dialogwidget.widget.text.TextView;
import com.example.raccoon.dialogwidget.widget.weather.datasource.WeatherDataService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.WidgetType;

public class  WeatherView extends TextView {

    public WeatherView(Context context, AppWidget data) {
        super(context, data);
    }

    @Override
    public void updateViews() {
        // The chat content set on this feature is what the parent refresh at the end works from.
        WidgetFeature feature = widget.getWidgetFeature();

        Weather weather = Weather.getWeather(feature);
        // Fallback text, used when the feature holds no stored weather.
        String weatherInfo = "请重新刷新数据";
        if (weather != null) {
            weatherInfo = String.format("%s %sºC %s", weather.getCity(), weather.getTem(), weather.getWea());
        }
        // Must come before super.updateViews(), or the parent refresh would work from the
        // previous text.
        feature.setChatContent(weatherInfo);

        super.updateViews();
    }

    @Override
    public void onWidgetIntent(Intent intent) {
        // Passes true, the same flag the default action uses; onUpdate passes false.
        DataSourceService.startWithExtras(context, WeatherDataService.class, widget, true);
    }

    @Override
    public void onUpdate(Intent intent, WidgetType item) {
        DataSourceService.startWithExtras(context, WeatherDataService.class, widget, false);
    }

    @Override
    public void handleTap(int id, Intent intent) {
        refresh();
    }

    @Override
    public void handleClick(int id, Intent intent) {
        switch (id) {
            case R.id.widget_dw_module_weather:
                // Filled from the "pkg" extra set in bindClickIntents; a missing or empty value shows
                // a toast instead of launching.
                String pkg = intent.getStringExtra("pkg");
                if (TextUtils.isEmpty(pkg)) {
                    FrameWorkWidget.showToast(context, "未指定跳转APP，可双击进入编辑界面设置");
                } else {
                    DrawboardActivity.startWithPackage(context, pkg);
                }
                break;

            default:
                // Any action id other than the weather module starts the same fetch as
                // onWidgetIntent.
                DataSourceService.startWithExtras(context, WeatherDataService.class, widget, true);
                break;
        }
    }

    @Override
    public void bindClickIntents() {
        WidgetFeature feature = widget.getWidgetFeature();

        // The package name travels in this intent and is read back as "pkg" in handleClick.
        Intent intent = new Intent().putExtra("pkg", feature.getWeatherAppPkgName());
        setClickPendingIntent(context, R.id.widget_dw_module_weather, intent);

        setClickPendingIntent(context, R.id.widget_dw_module_image_left, new Intent());
    }

    @Override
    public void setupEmptyView() {

    }
}
