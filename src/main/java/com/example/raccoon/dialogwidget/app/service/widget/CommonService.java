/*
 * Gives its subclass a foreground service with one serial executor for widget work, one scheduler
 * that times taps, and a main-thread handler. System broadcasts reach systemReceiver on the main
 * thread, are moved onto the executor and become calls to the abstract hooks. Taps go through
 * scheduleClockUpdate, which waits until tapping stops; dispatchTaps then runs on the executor and
 * picks a hook by tap count. updateWidget draws a widget and subscribes its id under its type in
 * ListenerRegistry.subscribers, while sendUpdate hands an intent to each widget's view object.
 * onDestroy shuts both executors down, and after that new tasks are rejected.
 */
package com.example.raccoon.dialogwidget.app.service.widget;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.format.DateUtils;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import unnamed.AppWidgetBroadcaster;
import unnamed.GifDrawableWrapper;
import unnamed.ListenerRegistry;
import unnamed.WidgetPendingIntentUpdater;
import unnamed.WidgetType;

/**
 * Base of CoreService: runs in the foreground, owns the serial executor, the main-thread handler
 * and the frame scheduler, draws widgets, counts taps and turns system broadcasts into the hooks
 * CoreService overrides.
 */
public abstract class CommonService extends Service {

    /**
     * onCreate and onStartCommand use the same id, so the later call replaces the notice instead
     * of adding a second one.
     */
    private static final int FOREGROUND_ID = 100;
    private static final String CHANNEL_ID = "CoreService";

    /** Set by the screens when they open; CHECK_OPEN_ACTIVITY reads them. */
    public static boolean activityOpened;
    public static boolean ActionReceiver;
    public static boolean dialogOpened;
    /** True while a widget is being drawn. */
    public static boolean running;
    public static int startId;

    /** Decoded GIF per appWidgetId. */
    public static final Map<Integer, GifDrawableWrapper> gifCache = new ConcurrentHashMap<>();
    /** appWidgetIds whose GIF frame loop runs. */
    public static final CopyOnWriteArraySet<Integer> activeGifIds = new CopyOnWriteArraySet<>();

    /**
     * With a single thread, broadcast hooks and tap dispatches queued here run one at a time in
     * arrival order and never overlap each other.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * The tap windows are timed here, but each timed task passes the real work to executor, so
     * widget drawing never holds this thread.
     */
    public final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public boolean checkingUi;
    public boolean updatesPaused;
    public long pendingTime;

    /**
     * Open tap windows, keyed by action, widget id, view id and item class. The caller's thread
     * and the scheduler thread both touch this map, so every access locks on it.
     */
    private final Map<String, Tap> taps = new HashMap<>();

    private static class Tap {
        int count;
        Intent intent;
        ScheduledFuture<?> future;
    }

    /**
     * onReceive only copies the action and queues the work, which keeps the main thread free. The
     * receiver is registered in onCreate and removed in onDestroy.
     */
    private final BroadcastReceiver systemReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            final String action = intent.getAction();
            if (action == null) return;
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    switch (action) {
                        case Intent.ACTION_SCREEN_ON:
                        case Intent.ACTION_USER_PRESENT:
                            refreshAllWidgets(intent);
                            break;
                        case Intent.ACTION_SCREEN_OFF:
                            pauseUpdates(intent);
                            break;
                        case Intent.ACTION_BATTERY_CHANGED:
                            onBatteryChanged(intent);
                            break;
                        default:
                            // date, time zone and connectivity changes
                            onAccountUpdate(intent);
                            break;
                    }
                }
            });
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Started with startForegroundService, so it must enter the foreground at once, also for
        // intents that CoreService ignores.
        startForeground(FOREGROUND_ID, buildNotice("正在运行"));
        // Any action added to this filter without a case in systemReceiver falls through to
        // onAccountUpdate.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // API 33 takes an explicit export flag in this call; older levels use the two-argument
        // form.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(systemReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(systemReceiver, filter);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        CommonService.startId = startId;
        // The notice is refreshed on every start. START_STICKY asks the system to recreate the
        // service after it is killed, in which case the intent is null.
        startForeground(FOREGROUND_ID, buildNotice("正在运行"));
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // The receiver is removed first so no broadcast queues work onto an executor that is
        // shutting down. shutdown lets queued tasks finish.
        unregisterReceiver(systemReceiver);
        executor.shutdown();
        scheduler.shutdown();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public Notification buildNotice(String text) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // Channels exist only from O on, and creating the same id again on each call still leaves
        // a single channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "会话微件", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        return builder.setSmallIcon(getApplicationInfo().icon)
                .setContentTitle("会话微件")
                .setContentText(text)
                .build();
    }

    public String formatTime(long millis) {
        // The millisecond remainder is dropped before formatting, e.g. 3725000 ms gives 1:02:05
        // and 65000 ms gives 01:05.
        return DateUtils.formatElapsedTime(millis / 1000);
    }

    public int[] getAllWidgetIds() {
        // Unboxes the ids into an array. An empty list gives an empty array, over which sendUpdate
        // loops without doing anything.
        List<Integer> ids = FrameWorkWidget.getAllWidgetIds(this);
        int[] result = new int[ids.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = ids.get(i);
        }
        return result;
    }

    /**
     * Draws one widget through its view class and subscribes it to its type, so that type updates
     * and the GIF loop find it.
     */
    public void updateWidget(AppWidget widget, WidgetType type) {
        // running is a plain static flag. It is set only for the span of this call and cleared in
        // finally, even if drawing throws.
        running = true;
        try {
            WidgetPendingIntentUpdater views = FrameWorkWidget.createWidgetInstance(this, widget);
            // All pending changes are applied before the views are handed to AppWidgetManager.
            views.applyAll();
            AppWidgetManager.getInstance(this).updateAppWidget(widget.getAppWidgetId(), views);
            if (ActionReceiver) {
                // The open designer reloads its preview from the redrawn widget.
                AppWidgetBroadcaster.getInstance(this).sendBroadcast(new Intent("ACTION_APPWIDGET_UPDATE_FINISH").putExtra("AW_PROVIDER_WIDGET_DATA", widget));
            }
            views.notifyDataChanged();
            // Get-or-create through putIfAbsent. If another thread adds a set for this type
            // between the get and the put, that set is kept and ours is dropped, so no id is lost;
            // adding an id twice leaves one entry.
            CopyOnWriteArraySet<Integer> ids = ListenerRegistry.subscribers.get(type);
            if (ids == null) {
                ids = new CopyOnWriteArraySet<>();
                CopyOnWriteArraySet<Integer> old = ListenerRegistry.subscribers.putIfAbsent(type, ids);
                if (old != null) ids = old;
            }
            ids.add(widget.getAppWidgetId());
        } finally {
            running = false;
        }
    }

    /**
     * Hands the update to each widget's view: TYPE_AUTO_UPDATE_WIDGET to its auto-update slot,
     * anything else (a click, a changed type, the designer) to its data slot.
     */
    public void sendUpdate(Intent intent, String updateType, int[] appWidgetIds) {
        // A null intent is replaced by an empty one, so the view methods never receive null. Ids
        // with no stored AppWidget are skipped.
        Intent data = intent == null ? new Intent() : intent;
        for (int appWidgetId : appWidgetIds) {
            AppWidget widget = AppWidget.findByAppWidgetId(appWidgetId, true);
            if (widget == null) continue;
            WidgetType type = WidgetType.findByTypeId(widget.getAppWidgetType());
            // A fresh view object is built for each id on every call, and nothing is kept between
            // calls.
            WidgetPendingIntentUpdater views = FrameWorkWidget.createWidgetInstance(this, widget);
            if ("TYPE_AUTO_UPDATE_WIDGET".equals(updateType)) {
                views.onUpdate(data, type);
            } else {
                views.onWidgetIntent(data);
            }
        }
    }

    /**
     * Counts taps on one view of one widget: each tap restarts the wait of delayMs; when it runs
     * out, one tap runs the view's action, two open the designer, three or more refresh its data;
     * with the setting 双击刷新 (double_click) on, two refresh as well.
     */
    public void scheduleClockUpdate(final Intent intent, final String action, int delayMs) {
        AppWidget widget = intent.getParcelableExtra("AW_PROVIDER_WIDGET_DATA");
        // Example key: ACTION_WIDGET_ITEM_CLOCK/12/0/null for a tap on widget 12 with neither a
        // view id nor a class extra. Taps with different keys are counted separately.
        final String key = action + "/" + (widget == null ? -1 : widget.getAppWidgetId())
                + "/" + intent.getIntExtra("AW_PROVIDER_CLICK_VIEW_ID", 0)
                + "/" + intent.getStringExtra("BASE_WIDGET_ITEM_VIEW_CLASS_NAME");
        synchronized (taps) {
            Tap tap = taps.get(key);
            if (tap == null) {
                tap = new Tap();
                taps.put(key, tap);
            } else {
                tap.future.cancel(false);
            }
            // The last intent wins, so the dispatch carries the final tap's intent. Example: three
            // taps 200 ms apart with delayMs 300 give a single dispatch with count 3, 300 ms after
            // the third tap.
            tap.count++;
            tap.intent = intent;
            final Tap current = tap;
            tap.future = scheduler.schedule(new Runnable() {
                @Override
                public void run() {
                    synchronized (taps) {
                        // The identity check makes each window dispatch once. If a task that
                        // cancel could not stop dispatches first and removes the key, a later task
                        // finds no entry here and returns.
                        if (taps.get(key) != current) return;
                        taps.remove(key);
                    }
                    // The dispatch runs on executor, in line with the broadcast hooks, not on the
                    // scheduler thread.
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            dispatchTaps(current.intent, action, current.count);
                        }
                    });
                }
            }, delayMs, TimeUnit.MILLISECONDS);
        }
    }

    private void dispatchTaps(Intent intent, String action, int count) {
        boolean item = "ACTION_WIDGET_ITEM_CLOCK".equals(action);
        // A notification box row (NotificationBoxFactory) carries its notification's own intent.
        PendingIntent contentIntent = intent.getParcelableExtra("NOTIFICATION_PENDING_INTENT");
        // Such a row skips counting: any number of taps sends its intent once, and a cancelled
        // intent is only logged.
        if (contentIntent != null) {
            try {
                contentIntent.send();
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
            return;
        }
        // With double_click on in the setting preferences, two taps take the refresh branch below,
        // the same as three.
        if (count == 2 && getSharedPreferences("setting", MODE_PRIVATE).getBoolean("double_click", false)) {
            count = 3;
        }
        // With the item action, one tap calls onWidgetItemClick and two call onWidgetViewClick.
        // Other actions call onWidgetClick for one tap and onWidgetItemTap for two.
        if (count == 1) {
            if (item) onWidgetItemClick(intent); else onWidgetClick(intent);
        } else if (count == 2) {
            if (item) onWidgetViewClick(intent); else onWidgetItemTap(intent);
        } else {
            // Three or more taps rebuild the widget's view object and pass it the intent as a data
            // update.
            AppWidget widget = intent.getParcelableExtra("AW_PROVIDER_WIDGET_DATA");
            FrameWorkWidget.createWidgetInstance(this, widget).onWidgetIntent(intent);
        }
    }

    /**
     * The click hooks are called on the executor thread from dispatchTaps.
     */
    public abstract void onWidgetClick(Intent intent);

    public abstract void onWidgetItemClick(Intent intent);

    public abstract void onWidgetViewClick(Intent intent);

    public abstract void onWidgetItemTap(Intent intent);

    /**
     * The broadcast hooks are called on the executor thread from systemReceiver: screen on and
     * user present refresh, screen off pauses, and the rest go to onAccountUpdate.
     */
    public abstract void refreshAllWidgets(Intent intent);

    public abstract void pauseUpdates(Intent intent);

    public abstract void onAccountUpdate(Intent intent);

    public abstract void onBatteryChanged(Intent intent);
}
