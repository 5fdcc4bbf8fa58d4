/*
 * Configuration activity for home-screen widgets: it reads the widget id from the launching
 * intent, looks up the matching AppWidget record, opens WidgetTypeActivity with it and reports the
 * id back to the host as a success.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

public class WidgetConfigActivity extends AppBaseActivity{
    @Override
    public int getToolbarId() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView() {
        // The cancel result is set first, so every early finish below tells the host the widget
        // was not configured.
        setResult(RESULT_CANCELED);
        Bundle extras = getIntent().getExtras();
        int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
        if (extras != null) {
            appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        } else {
            finish();
            return;
        }
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
            return;
        }
        AppWidget appWidget = AppWidget.findByAppWidgetId(appWidgetId, true);
        startActivity(new Intent(this, WidgetTypeActivity.class)
                .putExtra("AW_PROVIDER_WIDGET_DATA", appWidget));
        // The widget host expects EXTRA_APPWIDGET_ID in the result.
        Intent result = new Intent();
        result.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onBtnClick(View view) {

    }

    @Override
    public boolean isLightStatusBar() {
        return false;
    }

}
