/*
 * Follows a widget from placement to CoreService and through tap handling. The first test reads
 * the update intents the app queues and runs the service's tap path on the test thread; the others
 * use RecordingService, which logs which callback a tap count selects, and the notification box's
 * list rows. Tap handling runs on the service's executor, so each test sleeps past the tap delay,
 * then shuts the executor down and awaits termination before reading results.
 */
package com.example.raccoon.dialogwidget.app.service.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;


import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.account.AccountJobsTest;
import com.example.raccoon.dialogwidget.app.activity.SettingsActivity;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.notificationbox.NotificationBoxService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import unnamed.NotificationItem;
import unnamed.NotificationStore;

@RunWith(RobolectricTestRunner.class)
public class WidgetEngineTest {

    /** App starts CoreService; a placed widget gets its row and reaches the view classes. */
    @Test
    public void placedWidgetGoesThroughCoreServiceAndStopsOnHiddenStrings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The first queued start is the one the app makes on start-up, before any widget exists.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals("ACTION_UPDATE_ALL_WIDGET_VIEW", started.getAction());
        assertEquals(CoreService.class.getName(), started.getComponent().getClassName());

        // Creating the widget through the manager's shadow runs the provider, which stores the row
        // found next.
        int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(FrameWorkWidget.class, R.layout.notif_configwidget);
        AppWidget row = AppWidget.findByAppWidgetId(id, true);
        assertNotNull(row);
        Intent update = null;
        // Drains every queued start, keeping the last update intent, so starts from earlier steps
        // do not matter.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if ("ACTION_UPDATE_WIDGET".equals(i.getAction())) update = i;
        }
        assertNotNull(update);
        assertArrayEquals(new int[]{id}, update.getIntArrayExtra("appWidgetIds"));

        ServiceController<CoreService> controller = Robolectric.buildService(CoreService.class, update).create();
        // Creating the service posts a foreground notification before handling any intent.
        assertNotNull(shadowOf(controller.get()).getLastForegroundNotification());
        assertTrue(FrameWorkWidget.getAllWidgetIds(app).contains(id));

        // AppWidgetRemoteViews' static init parses decoded strings; with the hidden strings left
        // empty, every view class (ConfigView too) fails to load. On the executor thread that
        // failure is uncaught (AppCenter then ends the process), so the tap path is run here.
        Intent tap = new Intent().putExtra("AW_PROVIDER_WIDGET_DATA", row).putExtra("AW_PROVIDER_CLICK_VIEW_ID", R.id.flBase);
        try {
            controller.get().onWidgetClick(tap);
            fail("view classes load without the hidden strings");
        } catch (LinkageError expected) {
            if (expected instanceof ExceptionInInitializerError) {
                assertTrue(expected.getCause() instanceof NumberFormatException);
            }
        }
    }

    /**
     * Each tap callback records its kind and view id, and the other callbacks do nothing, so only
     * the tap-count dispatch is observed.
     */
    public static class RecordingService extends CommonService {
        /**
         * Synchronized because the executor thread adds entries while the test thread copies them.
         */
        final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
        /**
         * Labels follow what the expected lists use: onWidgetItemTap records designer and
         * onWidgetViewClick records itemDesigner.
         */
        @Override public void onWidgetClick(Intent intent) { calls.add("click " + view(intent)); }
        @Override public void onWidgetItemClick(Intent intent) { calls.add("itemClick " + view(intent)); }
        @Override public void onWidgetViewClick(Intent intent) { calls.add("itemDesigner " + view(intent)); }
        @Override public void onWidgetItemTap(Intent intent) { calls.add("designer " + view(intent)); }
        @Override public void refreshAllWidgets(Intent intent) { }
        @Override public void pauseUpdates(Intent intent) { }
        @Override public void onAccountUpdate(Intent intent) { }
        @Override public void onBatteryChanged(Intent intent) { }
        private static int view(Intent intent) { return intent.getIntExtra("AW_PROVIDER_CLICK_VIEW_ID", 0); }
    }

    private static Intent tap(int viewId) {
        return new Intent().putExtra("AW_PROVIDER_CLICK_VIEW_ID", viewId);
    }

    /** Taps are counted per view: one runs the action, two open the designer; rows likewise. */
    @Test
    public void tapsAreCountedPerViewWithinTheDelay() throws Exception {
        RecordingService service = Robolectric.buildService(RecordingService.class).create().get();
        // View 1 gets one tap, view 2 two, item view 3 one and item view 4 two, all within the 100
        // ms delay.
        service.scheduleClockUpdate(tap(1), "ACTION_WIDGET_CLOCK", 100);
        service.scheduleClockUpdate(tap(2), "ACTION_WIDGET_CLOCK", 100);
        service.scheduleClockUpdate(tap(2), "ACTION_WIDGET_CLOCK", 100);
        service.scheduleClockUpdate(tap(3), "ACTION_WIDGET_ITEM_CLOCK", 100);
        service.scheduleClockUpdate(tap(4), "ACTION_WIDGET_ITEM_CLOCK", 100);
        service.scheduleClockUpdate(tap(4), "ACTION_WIDGET_ITEM_CLOCK", 100);
        // 600 ms is well past the 100 ms delay, so every count has finished before the executor is
        // stopped.
        Thread.sleep(600);
        service.executor.shutdown();
        service.executor.awaitTermination(5, TimeUnit.SECONDS);
        List<String> calls = new ArrayList<>(service.calls);
        // Sorted because the order in which different views' counts end is not fixed.
        Collections.sort(calls);
        assertEquals(List.of("click 1", "designer 2", "itemClick 3", "itemDesigner 4"), calls);

        // A tap after the wait has run out starts a new count.
        RecordingService later = Robolectric.buildService(RecordingService.class).create().get();
        later.scheduleClockUpdate(tap(5), "ACTION_WIDGET_CLOCK", 50);
        // The 300 ms gap is longer than the 50 ms delay, so the second tap on view 5 is counted
        // alone and also runs the single-tap action.
        Thread.sleep(300);
        later.scheduleClockUpdate(tap(5), "ACTION_WIDGET_CLOCK", 50);
        Thread.sleep(300);
        later.executor.shutdown();
        later.executor.awaitTermination(5, TimeUnit.SECONDS);
        assertEquals(List.of("click 5", "click 5"), new ArrayList<>(later.calls));
    }

    /** With the setting 双击刷新 on, a double tap refreshes the widget's data as a triple tap does. */
    @Test
    public void doubleTapRefreshesWhenDoubleClickIsOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Turns on double_click through the settings screen, as a user would, and the next line
        // confirms the stored flag.
        AccountJobsTest.clickSettingsEntry("double_click");
        assertTrue(app.getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("double_click", false));
        int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(FrameWorkWidget.class, R.layout.notif_configwidget);
        Intent tap = tap(1).putExtra("AW_PROVIDER_WIDGET_DATA", AppWidget.findByAppWidgetId(id, true));
        List<Throwable> stops = Collections.synchronizedList(new ArrayList<Throwable>());
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // The refresh fails on the executor thread, where nothing catches it, so a temporary
        // handler collects that failure for the checks below.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> stops.add(e));
        RecordingService service = Robolectric.buildService(RecordingService.class).create().get();
        try {
            service.scheduleClockUpdate(tap, "ACTION_WIDGET_CLOCK", 100);
            service.scheduleClockUpdate(tap, "ACTION_WIDGET_CLOCK", 100);
            Thread.sleep(600);
            service.executor.shutdown();
            service.executor.awaitTermination(5, TimeUnit.SECONDS);
        } finally {
            // Restored in finally so a failure here cannot leave the collecting handler in place
            // for later tests.
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
        // no designer: the refresh loads the widget's view class, which stops on the hidden strings
        assertTrue(service.calls.isEmpty());
        assertTrue(stops.get(0) instanceof LinkageError);
    }

    /** A notification box row's fill-in carries the notification's own intent; a tap on it sends that. */
    @Test
    public void notificationRowTapSendsTheNotificationsIntent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationItem item = new NotificationItem("早", "a.app", "1", "k1", null, null, 1000);
        item.pendingIntent = PendingIntent.getActivity(app, 0, new Intent(app, SettingsActivity.class), PendingIntent.FLAG_IMMUTABLE);
        // The factory reads its rows from this shared map, so the item is the only row at position
        // 0.
        NotificationStore.notifications.put("k1", item);
        RemoteViewsService.RemoteViewsFactory factory =
                Robolectric.buildService(NotificationBoxService.class).create().get().onGetViewFactory(new Intent());
        factory.onCreate();
        factory.onDataSetChanged();
        RemoteViews row = factory.getViewAt(0);
        // applied as the host applies a list row (FLAG_WIDGET_IS_COLLECTION_CHILD), the row keeps its fill-in
        RemoteViews.class.getMethod("addFlags", int.class).invoke(row, 2);
        View applied = row.apply(app, new FrameLayout(app));
        // The applied view keeps its fill-in response under a framework tag id, and the private
        // mFillIntent field holds the intent a tap would send.
        Object response = applied.getTag(Resources.getSystem().getIdentifier("fillInIntent", "id", "android"));
        Field fillIn = response.getClass().getDeclaredField("mFillIntent");
        fillIn.setAccessible(true);

        CoreService service = Robolectric.buildService(CoreService.class).create().get();
        // With a delay of 0 the single item tap runs at once and sends the notification's pending
        // intent, which starts SettingsActivity.
        service.scheduleClockUpdate((Intent) fillIn.get(response), "ACTION_WIDGET_ITEM_CLOCK", 0);
        Thread.sleep(200);
        service.executor.shutdown();
        service.executor.awaitTermination(5, TimeUnit.SECONDS);
        assertEquals(SettingsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
