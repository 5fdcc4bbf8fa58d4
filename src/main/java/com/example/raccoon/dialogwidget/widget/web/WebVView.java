/*
 * Connects a web-page widget to WebDataSource. Clicks, widget intents and updates all start that
 * service with the widget, and every path asks for a toast except a plain update. bindClickIntents
 * shows the last page image captured in ImageCache, or a guide text when there is none, and wires
 * two click areas.
 */
package com.example.raccoon.dialogwidget.widget.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.service.DataSourceService;
import com.example.raccoon.dialogwidget.widget.web.service.WebDataSource;

import unnamed.ImageCache;
import unnamed.WidgetPendingIntentUpdater;
import unnamed.WidgetType;

public class WebVView extends WidgetPendingIntentUpdater {

    public WebVView(Context applicationContext, AppWidget appWidget) {
        super(applicationContext, R.layout.web_widget_layout, appWidget);
    }


    @Override
    public void handleClick(int viewId, Intent data) {
        // Removing the map entry makes WebDataSource build a new WebView and load the URL again,
        // instead of re-capturing the old page.
        if (viewId == R.id.app_widget_refresh_layout) {
            // Drop the cached WebView so the page is loaded again
            WebDataSource.webViews.remove(widget.getAppWidgetId());
        }
        // Passing true sets the service's showUpdateToast, so the user sees feedback for the
        // click.
        DataSourceService.startWithExtras(context, WebDataSource.class, widget, true);
    }

    @Override
    public void handleTap(int viewId, Intent data) {
        refresh();
    }

    @Override
    public void onWidgetIntent(Intent data) {
        DataSourceService.startWithExtras(context, WebDataSource.class, widget, true);
    }

    @Override
    public void onUpdate(Intent data, WidgetType type) {
        // Routine updates pass false, so they stay silent.
        DataSourceService.startWithExtras(context, WebDataSource.class, widget, false);
    }

    @Override
    public void notifyDataChanged() {

    }

    @Override
    public void setupEmptyView() {

    }


    @Override
    public void bindClickIntents() {
        // The key must match the one WebDataSource writes: the widget ID plus the suffix. For
        // example, widget 7 uses "7_web_widget_img_key".
        Bitmap weatherImg = ImageCache.getBitmap(widget.getAppWidgetId() + "_web_widget_img_key");
        if (weatherImg != null) {
            setViewVisibility(R.id.app_widget_b_m_img, View.VISIBLE);
            setViewVisibility(R.id.app_widget_img_guide_tv, View.GONE);
            setImageViewBitmap(R.id.app_widget_b_m_img, weatherImg);
        } else {
            setViewVisibility(R.id.app_widget_b_m_img, View.GONE);
            setViewVisibility(R.id.app_widget_img_guide_tv, View.VISIBLE);
        }
        // Both click areas carry the same extras. Only the refresh area also drops the cached
        // WebView in handleClick.
        setClickPendingIntent(context, R.id.app_widget_refresh_layout, new Intent());
        setClickPendingIntent(context, R.id.app_widget_web_layout, new Intent());
    }

    @Override
    public void updateViews() {

    }
}
