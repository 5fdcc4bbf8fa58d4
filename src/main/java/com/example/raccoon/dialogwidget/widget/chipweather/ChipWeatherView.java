/*
 * Renders a one-line weather chip with a bubble color, an icon image and a "city temperature
 * condition" line, using a layout picked from the style's direction. Weather is never fetched
 * here: both update entry points and taps on the text start WeatherDataService through
 * DataSourceService. updateViews then shows whatever Weather.getWeather finds for the widget's
 * feature. Taps on the icon instead carry the weather app package stored by bindClickIntents, and
 * handleClick launches that app.
 */
package com.example.raccoon.dialogwidget.widget.chipweather;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.DrawboardActivity;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.Weather;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidget.app.service.DataSourceService;
import com.example.raccoon.dialogwidget.widget.weather.datasource.WeatherDataService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.WidgetMappings;
import unnamed.WidgetPendingIntentUpdater;
import unnamed.WidgetType;

public class ChipWeatherView extends WidgetPendingIntentUpdater {

    public ChipWeatherView(Context context, AppWidget appWidget) {
        // The style's direction is an int; appending "" turns it into the string key
        // WidgetMappings expects before it becomes a layout id.
        super(context, WidgetMappings.chipCountIconId(WidgetMappings.chipTextDirectionFromKey(appWidget.getWidgetStyle().getDirection() + "")), appWidget);
    }

    @Override
    public void notifyDataChanged() {}

    @Override
    public void setupEmptyView() {}

    @Override
    public void onWidgetIntent(Intent intent) {
        // Starts the same data service as onUpdate; the only difference is the boolean passed.
        DataSourceService.startWithExtras(context, WeatherDataService.class, widget, true);
    }

    @Override
    public void onUpdate(Intent intent, WidgetType widgetType) {
        DataSourceService.startWithExtras(context, WeatherDataService.class, widget, false);
    }


    @Override
    public void handleClick(int widgetId, Intent triggerIntent) {
        // Only the icon's intent carries the "pkg" extra, so every other bound view (ll_txv,
        // chat_container) takes the refresh branch.
        if (widgetId != R.id.imv_magic) {
            // Any click other than the icon starts the same request as onWidgetIntent, so tapping
            // the text works as a manual refresh.
            DataSourceService.startWithExtras(context, WeatherDataService.class, widget, true);
            return;
        }
        String weatherApp = triggerIntent.getStringExtra("pkg");
        // Empty covers both a missing extra and a blank package; the toast says no target app is
        // set and that double-tapping opens the editor to choose one.
        if (TextUtils.isEmpty(weatherApp)) {
            FrameWorkWidget.showToast(context, "未指定跳转APP，可双击进入编辑界面设置");
        } else {
            DrawboardActivity.startWithPackage(context, weatherApp);
        }
    }


    @Override
    public void handleTap(int type, Intent intent) {
        refresh();
    }

    @Override
    public void bindClickIntents() {
        WidgetFeature feature = widget.getWidgetFeature();

        //天气
        setClickPendingIntent(context, R.id.imv_magic, new Intent().putExtra("pkg", feature.getWeatherAppPkgName()));
        setClickPendingIntent(context, R.id.ll_txv, new Intent());
        setClickPendingIntent(context, R.id.chat_container, new Intent());

    }

    @Override
    public void updateViews() {
        WidgetStyle style = widget.getWidgetStyle();
        WidgetFeature feature = widget.getWidgetFeature();

        setBackgroundFromColor(style.getBubbleColor());
        setTextColorHex(R.id.txv_magic, style.getFontColor());
        setTextViewTextSize(R.id.txv_magic, TypedValue.COMPLEX_UNIT_SP, style.getFontSize());
        setIntProperty2(R.id.ll_txv, style.getGravity());
        Weather weather = Weather.getWeather(feature);
        // With city "Paris", tem "18" and wea "Cloudy" this gives "Paris 18ºC Cloudy"; if no
        // weather is stored yet, the text asks the user to refresh.
        String text = weather != null  ?
                String.format("%s %sºC %s", weather.getCity(), weather.getTem(), weather.getWea())
                :
                "请重新刷新数据";
        setHtmlText(R.id.txv_magic, text, style.getFontType());
        setImageFromFile(context, R.id.imv_magic, style.getImgPath());
    }


}
