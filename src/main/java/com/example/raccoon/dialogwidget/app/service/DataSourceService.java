/*
 * Base for services that refresh a widget's data. startWithExtras puts an AppWidget and a toast
 * flag into an intent aimed at a chosen subclass. onHandleIntent unpacks them into the public
 * fields before calling onWidgetIntent, so subclasses can read appWidget, widgetFeature and
 * updateToast there. Intents without the widget extra never reach the subclass.
 */
package com.example.raccoon.dialogwidget.app.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

/**
 * 数据源服务的基类。
 */

public abstract class DataSourceService extends IntentService {

    public AppWidget appWidget;

    // 小部件功能
    public WidgetFeature widgetFeature;

    // 是否显示更新的吐司
    public boolean updateToast;

    public DataSourceService(String name) {
        super(name);
    }

    /**
     * clazz must be a service subclass, and these extra keys must match the ones read in
     * onHandleIntent.
     */
    public static void startWithExtras(Context context, Class<?> clazz, AppWidget appWidget, boolean showToast) {
        Intent intent = new Intent(context, clazz);
        intent.putExtra("INTENT_SHOE_UPDATE_TOAST", showToast);
        intent.putExtra("AW_PROVIDER_WIDGET_DATA", appWidget);
        context.startService(intent);
    }

    /**
     * 显示toast
     *
     * @param msg toast的文本
     */
    public void showToast(String msg) {
        if (updateToast) {
            FrameWorkWidget.showToast(this, msg);
        }
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        this.appWidget = intent.getParcelableExtra("AW_PROVIDER_WIDGET_DATA");
        if (appWidget == null) {
            return;
        }

        widgetFeature = appWidget.getWidgetFeature();
        appWidget.getWidgetStyle();

        // A missing extra yields false, so toasts stay off unless the caller asked for them.
        updateToast = intent.getBooleanExtra("INTENT_SHOE_UPDATE_TOAST", false);

        // The fields above are set before this call, so subclasses can rely on them.
        onWidgetIntent(intent);
    }

    /**
     * 子类实现该方法
     */
    public abstract void onWidgetIntent(Intent intent);
}
