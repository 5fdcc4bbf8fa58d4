/*
 * Acts as the app's home-screen widget provider and as a static helper set for widget updates.
 * Lifecycle callbacks and helper methods mostly turn requests into intents with action strings and
 * hand them to CoreService. onUpdate first makes sure every system widget id has an AppWidget row
 * in the LitePal database. onReceive also handles two private actions, clipboard writes and
 * toasts, and showToast goes through it so only the latest toast stays visible. Reflection helpers
 * build widget view objects through a (Context, AppWidget) constructor, and the size helpers turn
 * option bundles into pixel sizes.
 */
package com.example.raccoon.dialogwidgetx.appwidget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.service.widget.CoreService;
import com.example.raccoon.dialogwidget.widget.config.ConfigView;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

import unnamed.ListenerRegistry;
import unnamed.WidgetDataView;
import unnamed.WidgetPendingIntentUpdater;
import unnamed.WidgetType;

public class FrameWorkWidget extends AppWidgetProvider {
    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        // Size changes re-render only widgets that already have a stored record; unknown ids are
        // ignored.
        AppWidget widget = AppWidget.findByAppWidgetId(appWidgetId, true);
        if (widget != null) {
            updateWidgetView(context, widget);
        }
    }

    public static void updateWidgetView(Context context, AppWidget widget) {
        Intent intent = new Intent();
        intent.setAction("ACTION_UPDATE_WIDGET_VIEW");
        // The whole AppWidget record travels in the intent, so the service gets the state as read
        // here.
        intent.putExtra("AW_PROVIDER_WIDGET_DATA", widget);
        CoreService.startCoreService(context, intent);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        // Ids without a stored record are skipped. For the others, the subscriber registered under
        // the id and its widget type is removed before the base class runs.
        for (int appWidgetId: appWidgetIds) {
            AppWidget widget = AppWidget.findByAppWidgetId(appWidgetId, false);
            if (widget != null) {
                // 取消注册监听的消息
                ListenerRegistry.removeSubscriber(widget.getAppWidgetId(),
                        WidgetType.findByTypeId(widget.getAppWidgetType()));
            }
        }
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    /**
     * Static so a later broadcast can cancel the toast shown by an earlier one, even when a new
     * provider instance handles it.
     */
    public static Toast currentToast;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        int startId = CoreService.startId;
        // CoreService is started on every broadcast before the action is looked at. From API 26 it
        // is started as a foreground service, because background service starts are restricted
        // there.
        Intent starterIntent = new Intent(context, CoreService.class);
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(starterIntent);
        } else {
            context.startService(starterIntent);
        }

        String action = intent.getAction();
        // A null action becomes the empty string because switching on a null String throws
        // NullPointerException; it then falls to the default branch.
        action = action == null? "":action;
        switch (action) {
            case "ACTION_WRITE_CLIPBOARD":
                String clipboardData = intent.getStringExtra("INTENT_CLIPBOARD_CONTEXT");
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("text", clipboardData);
                clipboardManager.setPrimaryClip(mClipData);
                break;
            case "ACTION_TOAST_MESSAGE":
                // Cancelling first keeps toasts from queuing up; only the newest message stays on
                // screen.
                if (currentToast != null) currentToast.cancel();
                currentToast = Toast.makeText(context, intent.getStringExtra("INTENT_KEY_TOAST_MSG"), Toast.LENGTH_LONG);
                currentToast.show();
                break;
            default:
                // Standard widget broadcasts reach the base class here, which dispatches them to
                // onUpdate, onDeleted and the other callbacks.
                super.onReceive(context, intent);
                break;
        }
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // has new widget
        for (int appWidgetId: appWidgetIds) {
            // A row is created only when none exists for the id, so repeated updates add no
            // duplicates; the id is turned into a string for the where argument.
            if (!LitePal.isExist(AppWidget.class, "appWidgetId = ?", "" + appWidgetId)) {
                // 为系统注册的appWidgetId创建相应的AppWidget以记录相关信息
                AppWidget appWidget = new AppWidget();
                appWidget.setAppWidgetId(appWidgetId);
                appWidget.save();
            }
        }

        // Runs after the loop, so every id sent to CoreService already has a stored record.
        updateWidgets(context, "TYPE_AUTO_UPDATE_WIDGET", appWidgetIds);
    }

    /**
     * Provider classes whose widget ids getAllWidgetIds collects; a provider left out of this
     * array is not counted.
     */
    @SuppressWarnings("unchecked")
    public static Class<? extends AppWidgetProvider>[] widgetClasses = new Class[]{
            FrameWorkWidget.class,
            ExtraAWidget.class,
            ExtraBWidget.class,
            ExtraCWidget.class,
            ExtraDWidget.class,
            ExtraEWidget.class,
            ExtraFWidget.class,
            ExtraGWidget.class,
            ExtraHWidget.class,
            ExtraIWidget.class,
            ExtraJWidget.class,
            ExtraKWidget.class,
            ExtraLWidget.class,
            ExtraMWidget.class,
            ExtraNWidget.class,
            ExtraOWidget.class,
            ExtraPWidget.class,
            ExtraQWidget.class,
            ExtraRWidget.class,
            ExtraSWidget.class,
            ExtraTWidget.class,
            ExtraUWidget.class,
            ExtraVWidget.class,
            ExtraWWidget.class,
            ExtraXWidget.class,
            ExtraYWidget.class,
            ExtraZWidget.class,
    };

    public static List<Integer> getAllWidgetIds(Context context) {
        AppWidgetManager mgr = AppWidgetManager.getInstance(context);
        List<Integer> result = new ArrayList<>(10);

        // Each class is queried as its own component, and the ids are merged in array order; a
        // class with no placed widgets adds nothing.
        for (Class<? extends AppWidgetProvider> aClass: widgetClasses) {
            int[] allWidgetIds = mgr.getAppWidgetIds(new ComponentName(context, aClass.getName()));
            for (int i = 0; i < allWidgetIds.length; i++) {
                result.add(allWidgetIds[i]);
            }
        }

        return result;
    }

    /**
     * The ids go in the standard EXTRA_APPWIDGET_IDS extra and the reason goes under
     * INTENT_UPDATE_WIDGET_TYPE; onUpdate passes TYPE_AUTO_UPDATE_WIDGET.
     */
    public static void updateWidgets(Context context, String widgetType, int[] appWidgetIds) {

        Intent aIntent = new Intent();
        aIntent.setAction("ACTION_UPDATE_WIDGET");
        Bundle aBundle = new Bundle();
        aBundle.putIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
        aIntent.putExtras(aBundle);
        aIntent.putExtra("INTENT_UPDATE_WIDGET_TYPE", widgetType);
        CoreService.startCoreService(context, aIntent);
    }

    public static void updateWidgetType(Context context, WidgetType widgetType) {
        Intent aIntent = new Intent();
        aIntent.setAction("ACTION_UPDATE_TYPE_WIDGET");
        // Only the numeric type id is sent, not the WidgetType object.
        aIntent.putExtra("AW_PROVIDER_WIDGET_TYPE_ID", widgetType.typeId);
        CoreService.startCoreService(context, aIntent);
    }

    public static void updateAllWidgets(Context context) {
        Intent aIntent = new Intent();  // all widget

        aIntent.setAction("ACTION_UPDATE_ALL_WIDGET");
        CoreService.startCoreService(context, aIntent);
    }

    public static void showToast(Context context, String message) {
        // An explicit broadcast to this provider, handled in the ACTION_TOAST_MESSAGE case of
        // onReceive, which cancels any earlier toast and also starts CoreService.
        Intent intent = new Intent(context, FrameWorkWidget.class);
        intent.setAction("ACTION_TOAST_MESSAGE");
        intent.putExtra("INTENT_KEY_TOAST_MSG", message);
        context.sendBroadcast(intent);
    }

    public static WidgetPendingIntentUpdater createWidgetInstance(Context context, AppWidget widget) {
        WidgetPendingIntentUpdater wdWidget;
        // A null type, or a view class without a (Context, AppWidget) constructor, ends in the
        // catch block, because type.viewClass is only read inside the try.
        WidgetType type = WidgetType.findByTypeId(widget.getAppWidgetType());
        try {
            Class<?> aClass = Class.forName(type.viewClass.getName());
            @SuppressWarnings("unchecked") Constructor<WidgetPendingIntentUpdater> constructor
                    = (Constructor<WidgetPendingIntentUpdater>) aClass.getDeclaredConstructor(new Class[]{Context.class, AppWidget.class});
            wdWidget = constructor.newInstance(new Object[]{context, widget});
        } catch (Exception e) {
            e.printStackTrace();

            wdWidget = new ConfigView(context, widget); // 创建失败，返回基础的widget的配置显示
        }
        return wdWidget;
    }

    /**
     * Unlike createWidgetInstance, a failure here returns null rather than a fallback view, so
     * callers must check the result.
     */
    public static WidgetDataView createWidgetByClassName(Context context, AppWidget widget, String className) {
        WidgetDataView wdWidget;
        try {
            Class<?> aClass = Class.forName(className);
            @SuppressWarnings("unchecked") Constructor<WidgetDataView> constructor
                    = (Constructor<WidgetDataView>) aClass.getDeclaredConstructor(new Class[]{Context.class, AppWidget.class});
            wdWidget = constructor.newInstance(new Object[]{context, widget});
        } catch (Exception e) {
            e.printStackTrace();

            wdWidget = null;
        }
        return wdWidget;
    }

    /**
     * @return present in android system?
     */
    public static boolean hasWidgetInfo(Context context, int appWidgetId) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // getAppWidgetInfo gives null when the system holds no provider info for the id.
        return appWidgetManager.getAppWidgetInfo(appWidgetId) != null;
    }

    public static Point getWidgetSize(Bundle bundle) {
        return scaleByDensity(getWidgetSizeByOrientation(bundle));
    }

    /**
     * Chooses by system orientation: min width with max height in portrait, max width with min
     * height in landscape. The values are in dp, and a missing key gives 0.
     */
    public static Point getWidgetSizeByOrientation(Bundle bundle) {
        return Resources.getSystem().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT?
                new Point(
                        bundle.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH),
                        bundle.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT))
                :new Point(
                        bundle.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH),
                        bundle.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT));
    }

    public static Point scaleByDensity(Point src) {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        // Converts dp to pixels, rounding to the nearest integer: with density 2.75, 110 dp gives
        // 302.5 + 0.5 = 303 px.
        return new Point((int) ( src.x * dm.density + 0.5f ), (int) ( src.y * dm.density + 0.5f));
    }
}
