/*
 * Renders a widget's configured URL in an off-screen WebView and stores a bitmap of it in
 * ImageCache for WebVView to display. On the first start for a widget ID, a WebView is created,
 * the URL is loaded, the page is captured when it finishes, and the view is kept in the static
 * webViews map. Later starts reuse that view: they resize it to the current widget size and
 * capture it at once. The page is loaded again only after the map entry is removed.
 */
package com.example.raccoon.dialogwidget.widget.web.service;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.IBinder;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import unnamed.ImageCache;

public class WebDataSource extends Service {
    /**
     * Shared with WebVView and keyed by app widget ID. Its entries live as long as the process, so
     * each widget keeps its loaded page.
     */
    public static ConcurrentMap<Integer, WebView> webViews = new ConcurrentHashMap<>();
    /**
     * Reset from each start intent; it controls whether the missing-URL toast is shown.
     */
    public boolean showUpdateToast;


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restart of the sticky service delivers no intent, so there is nothing to render.
        if (intent == null) {
            return Service.START_STICKY;
        }
        showUpdateToast = intent.getBooleanExtra("INTENT_SHOE_UPDATE_TOAST", false);
        AppWidget appWidget = (AppWidget) intent.getParcelableExtra("AW_PROVIDER_WIDGET_DATA");
        WidgetFeature widgetFeature;
        if (appWidget == null) {
            return Service.START_STICKY;
        }
        widgetFeature = appWidget.getWidgetFeature();
        // Without a URL there is nothing to load, and the toast appears only when one was
        // requested.
        if (TextUtils.isEmpty(widgetFeature.getWebViewUrl())) {
            if (showUpdateToast) {
                FrameWorkWidget.showToast(this, "请先配置url地址");
            }
            return Service.START_STICKY;
        }
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        int appWidgetId = appWidget.getAppWidgetId();
        Toast toast = FrameWorkWidget.currentToast;
        // The reported size can be zero, so each side is clamped to 1 below.
        Point size = FrameWorkWidget.getWidgetSize(appWidgetManager.getAppWidgetOptions(appWidgetId));

        if (webViews.containsKey(appWidget.getAppWidgetId())) {
            // A bitmap needs at least one pixel on each side
            int width = size.x == 0 ? 1 : size.x;
            int height = size.y == 0 ? 1 : size.y;
            WebView webView = webViews.get(appWidget.getAppWidgetId());
            // Laying the view out again before capture follows a widget resize. For example, a
            // change from 200x100 to 300x150 yields a 300x150 bitmap.
            webView.layout(0, 0, width, height);
            ImageCache.putBitmap(appWidget.getAppWidgetId() + "_web_widget_img_key", captureBitmap(webView));
            FrameWorkWidget.updateWidgetView(this, appWidget);
        } else {
            // JavaScript, a wide viewport and overview mode make the page fit the widget's width.
            WebView webView = new WebView(this);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webView.setVerticalScrollBarEnabled(false);
            webView.loadUrl(widgetFeature.getWebViewUrl());
            // The view is never attached to a window, so this layout call is what gives it a size.
            // captureBitmap reads that size through getWidth and getHeight.
            webView.layout(0, 0, size.x == 0 ? 1 : size.x, size.y == 0 ? 1 : size.y);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // The capture runs once the page finishes loading, and the redraw then shows
                    // the new image.
                    ImageCache.putBitmap(appWidget.getAppWidgetId() + "_web_widget_img_key", captureBitmap(webView));
                    FrameWorkWidget.updateWidgetView(WebDataSource.this, appWidget);
                }
            });
            // The view is stored right after loading starts, so a second start before the page
            // finishes takes the reuse branch and captures whatever has been drawn so far.
            webViews.put(appWidget.getAppWidgetId(), webView);
        }
        return Service.START_STICKY;
    }

    public final Bitmap captureBitmap(WebView webView) {
        // The bitmap matches the view's laid-out size. At ARGB_8888 it uses 4 bytes per pixel, so
        // 300x150 takes 180,000 bytes.
        Bitmap returnedBitmap = Bitmap.createBitmap(webView.getWidth(), webView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        webView.draw(canvas);
        return returnedBitmap;
    }
}
