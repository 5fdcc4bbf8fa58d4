/*
 * Renders a clock-and-weather widget from the stored AppWidget's style and feature settings, and
 * routes clicks on its regions. updateViews applies the background, colours and font sizes, shows
 * one of two chat text views depending on the marquee setting, and fills the weather row from
 * stored Weather data or placeholders. bindClickIntents attaches intents to the base, date and
 * weather areas. handleClick reads the "pkg" extra back to open the chosen app, or starts a
 * weather fetch for the base area. Widget intents start that fetch with true, periodic updates
 * with false.
 */
package com.example.raccoon.dialogwidget.widget.clock;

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
import unnamed.WidgetType;
import unnamed.WidgetPendingIntentUpdater;

public class ClockView extends WidgetPendingIntentUpdater {
    public ClockView(Context context, AppWidget data) {
        super(context, R.layout.notif_clocked_widget, data);
    }

    @Override
    public void updateViews() {
        WidgetStyle style = widget.getWidgetStyle();
        WidgetFeature feature = widget.getWidgetFeature();
        setRoundedImage(style.getImgBgPath(), style.getRoundRadius());
        setTextColorOrFallback(R.id.tvTime, style.getFontColor(), "#FFFFFF");
        setTextColorOrFallback(R.id.tvWeather, style.getFontColor(), "#FFFFFF");
        setStatusIndicator(style.getBubbleColor(), style.getRoundRadius());

        // A marquee value of 0 selects the plain flChat view and any other value selects
        // flChatMarquee, so only one chat view is shown; for example, marquee 1 shows
        // flChatMarquee and hides flChat.
        int chatViewId = style.getMarquee() == 0 ? R.id.flChat : R.id.flChatMarquee;
        int invisibleChatViewId = chatViewId == R.id.flChat ? R.id.flChatMarquee : R.id.flChat;
        setViewVisibility(chatViewId, View.VISIBLE);
        setViewVisibility(invisibleChatViewId, View.GONE);

        // Colour, text and size are applied only to whichever chat view was chosen above.
        setTextColorOrFallback(chatViewId, style.getFontColor(), "#FFFFFF");
        // firstNonEmpty chooses between the stored chat content and a placeholder label.
        String chatContent = firstNonEmpty(feature.getChatContent(), "(自定义文本)");
        setHtmlText(chatViewId, chatContent, style.getFontType());
        setTextViewTextSize(chatViewId, TypedValue.COMPLEX_UNIT_SP, style.getFontSize());

        // The result may be null, so its fields are read only inside the check below.
        Weather weather = Weather.getWeather(feature);
        // These placeholders stay when no weather is stored. The "*" icon key is still passed to
        // WeatherIcons.getWeatherIconId.
        String temStr = "*";
        String icon = "*";
        String city = "未知";
        if (weather != null) {
            icon = weather.getWea_img();
            temStr = weather.getTem();
            city = weather.getCity();
        }
        setImageViewResource(R.id.ivWeather, WeatherIcons.getWeatherIconId(icon));
        // With no stored weather this shows the placeholders, for example "未知 *℃".
        setTextViewText(R.id.tvWeather, String.format("%s %s℃", city, temStr));
        // The weather line and the time both use the clock font size, not the chat font size.
        setTextViewTextSize(R.id.tvWeather, TypedValue.COMPLEX_UNIT_SP, style.getClockFontSize());
        setTextViewTextSize(R.id.tvTime, TypedValue.COMPLEX_UNIT_SP, style.getClockFontSize());
    }

    @Override
    public void bindClickIntents() {
        WidgetFeature feature = widget.getWidgetFeature();
        setClickPendingIntent(context, R.id.flBase, new Intent());
        // 动态时间点击事件：跳转到日期界面
        setClickPendingIntent(context, R.id.llDate, new Intent().putExtra("pkg", feature.getDateAppPkgName()));
        // 天气时间点击事件：跳转到天气界面
        setClickPendingIntent(context, R.id.llWeather, new Intent().putExtra("pkg", feature.getWeatherAppPkgName()));
        // 整个布局点击事件：刷新
        setClickPendingIntent(context, R.id.flBase, new Intent());
    }

    @Override
    public void notifyDataChanged() {
    }

    @Override
    public void setupEmptyView() {
    }

    @Override
    public void handleClick(int viewId, Intent fillInIntent) {
        // The switch has no default case, so any other view id does nothing.
        switch (viewId) {
            case R.id.flBase:
                // 刷新天气
                DataSourceService.startWithExtras(context, WeatherDataService.class, widget, true);
                break;
            case R.id.llDate:
            case R.id.llWeather:
                String pkg = fillInIntent.getStringExtra("pkg");
                // TextUtils.isEmpty is true for both null and "", so a missing package shows a
                // toast instead of launching anything.
                if (TextUtils.isEmpty(pkg)) {
                    FrameWorkWidget.showToast(context, "未指定跳转APP，可双击进入编辑界面设置");
                } else {
                    // 打开指定APP
                    DrawboardActivity.startWithPackage(context, pkg);
                }
                break;
        }
    }

    @Override
    public void handleTap(int viewId, Intent fillInIntent) {
        // A tap redraws the widget whatever view was hit, unlike handleClick, which branches on
        // viewId.
        refresh();
    }

    @Override
    public void onWidgetIntent(Intent intent) {
        // 刷新天气
        DataSourceService.startWithExtras(context, WeatherDataService.class, widget, true);
    }

    @Override
    public void onUpdate(Intent intent, WidgetType type) {
        // 刷新天气
        DataSourceService.startWithExtras(context, WeatherDataService.class, widget, false);
    }
}
