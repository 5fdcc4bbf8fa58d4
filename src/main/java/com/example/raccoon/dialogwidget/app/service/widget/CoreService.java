/*
 * Runs widget work for intents that name an action, on a background executor, so the service call
 * itself returns at once. Depending on the action it redraws one widget, every widget of one type,
 * or every widget, forwards socket actions to RealTimeService, checks whether UI can open, or
 * drives a GIF loop frame by frame. It shares state held in CommonService (executor, scheduler,
 * handler, GIF cache, running GIF ids, the updatesPaused flag) and uses
 * ListenerRegistry.subscribers, which maps each widget type to its widget ids. pauseUpdates sets
 * updatesPaused and refreshAllWidgets clears it; battery redraws and each GIF tick check it.
 */
package com.example.raccoon.dialogwidget.app.service.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.LoginInfo;
import com.example.raccoon.dialogwidget.app.service.AccountUpdateService;
import com.example.raccoon.dialogwidget.widget.blockbattery.BlockBatteryView;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

import unnamed.GifDrawableWrapper;
import unnamed.ListenerRegistry;
import unnamed.NotificationSender;
import unnamed.UserSession;
import unnamed.WidgetType;

public class CoreService extends CommonService {

    private static final String ACTION_GIF_MESSAGE = "ACTION_GIF_MESSAGE";
    private static final String CHECK_OPEN_ACTIVITY = "CHECK_OPEN_ACTIVITY";
    public static final int defaultValue = 0x0;

    /**
     * Retargets the caller's own intent to this service, keeping its action and extras. On Android
     * 8.0 and later it must use startForegroundService, because the platform limits plain
     * background service starts there.
     */
    public static void startCoreService(Context context, Intent intent) {
        intent.setClass(context, CoreService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as on a sticky restart, or an intent without an action does nothing and
        // keeps the service sticky.
        if (null == intent || TextUtils.isEmpty(intent.getAction())) return START_STICKY;

        final String action = intent.getAction();

        // Each request is queued on the executor, so a return inside run only ends that request's
        // work and not onStartCommand.
        executor.execute(new Runnable() {

            @Override
            public void run() {

                switch (action == null ? "" : action) {
                    case "ACTION_UPDATE_WIDGET_VIEW": {
                        // The widget record comes as a Parcelable extra; without it no redraw
                        // happens.
                        AppWidget widgetInfo = intent.getParcelableExtra("AW_PROVIDER_WIDGET_DATA");
                        if (widgetInfo != null) {
                            updateWidget(widgetInfo, WidgetType.findByTypeId(widgetInfo.getAppWidgetType()));
                        }
                        break;
                    }

                    case "ACTION_WIDGET_ITEM_CLOCK":
                        // The two clock actions differ only in the number passed to
                        // scheduleClockUpdate, 500 here and 250 below.
                        scheduleClockUpdate(intent, action, 500);
                        break;
                    case "ACTION_WIDGET_CLOCK":
                        scheduleClockUpdate(intent, action, 250);
                        break;
                    case "ACTION_UPDATE_TYPE_WIDGET": {
                        // A missing type id gives -1. If that type has no subscriber set, an empty
                        // id array is still passed to sendUpdate.
                        int mWidgetTypeId = intent.getIntExtra("AW_PROVIDER_WIDGET_TYPE_ID", -1);
                        //通知所有同类型的Widget进行刷新
                        CopyOnWriteArraySet<Integer> subscribers = ListenerRegistry.subscribers.get(WidgetType.findByTypeId(mWidgetTypeId));
                        int[] typeWidgetIds;
                        if (subscribers == null) {
                            typeWidgetIds = new int[0];
                        } else {
                            int size = subscribers.size();
                            typeWidgetIds = new int[size];
                            // Copies the set to a snapshot array, then unboxes each Integer into
                            // the int array that sendUpdate takes.
                            Integer[] ids = subscribers.toArray(new Integer[0]);
                            for (int index = 0; index < size; index++) {
                                typeWidgetIds[index] = ids[index];
                            }
                        }
                        sendUpdate(intent, "TYPE_CLICK_UPDATE_WIDGET", typeWidgetIds);
                        break;
                    }
                    case "ACTION_UPDATE_WIDGET": {
                        // The update type is passed on unchanged and is null if the extra is
                        // absent.
                        int[] appWidgetIds = intent.getIntArrayExtra("appWidgetIds");
                        String mUpdateType = intent.getStringExtra("INTENT_UPDATE_WIDGET_TYPE");
                        //没有需要更新的Widget，直接返回
                        if (appWidgetIds == null || appWidgetIds.length == 0) return;
                        sendUpdate(intent, mUpdateType, appWidgetIds);
                        break;
                    }
                    case "ACTION_UPDATE_ALL_WIDGET": {
                        // Every type's subscriber set is dropped before each widget id is sent a
                        // click-style update with no source intent.
                        ListenerRegistry.subscribers.clear();
                        sendUpdate(null, "TYPE_CLICK_UPDATE_WIDGET", getAllWidgetIds());
                        break;
                    }
                    case "ACTION_UPDATE_ALL_WIDGET_VIEW": {
                        // The stored login, if any, sets the session user id before any widget
                        // record is loaded or redrawn.
                        LoginInfo loginInfo = LoginInfo.get();
                        if (loginInfo != null) {
                            UserSession.setUserId(loginInfo.getUserId());
                        }
                        int[] widgetIds = getAllWidgetIds();
                        for (int widgetId : widgetIds) {
                            AppWidget widget = AppWidget.findByAppWidgetId(widgetId, true);
                            // A system widget id with no stored record gets a new record holding
                            // only that id. It is saved, and its type is whatever getAppWidgetType
                            // returns for a fresh record.
                            if (widget == null) {
                                widget = new AppWidget();
                                widget.setAppWidgetId(widgetId);
                                widget.save();
                            }
                            WidgetType widgetType = WidgetType.findByTypeId(widget.getAppWidgetType());
                            // Chat widgets also go back through this service with
                            // ACTION_START_WEB_SOCKET_SERVICE, which the case below forwards to
                            // RealTimeService.
                            if (widgetType == WidgetType.CHAT) {
                                startCoreService(CoreService.this, new Intent().setAction("ACTION_START_WEB_SOCKET_SERVICE")
                                        .putExtra("AW_PROVIDER_WIDGET_DATA", widget));
                            }
                            updateWidget(widget, widgetType);
                        }
                        break;
                    }
                    case CHECK_OPEN_ACTIVITY:
                        // checkingUi prevents overlapping checks. the opened flags are cleared first, so
                        // only a change made within the next 2000 ms avoids the toast.
                        if (!checkingUi) {
                            checkingUi = true;
                            activityOpened = dialogOpened = ActionReceiver = false;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!activityOpened && !dialogOpened && !ActionReceiver) {
                                        FrameWorkWidget.showToast(CoreService.this, "检查到无法正常打开UI界面，请检查是否开启「后台弹出界面」设置。");
                                    }
                                    // The flags and checkingUi are reset after every check, shown
                                    // or not, so the next CHECK_OPEN_ACTIVITY starts fresh.
                                    activityOpened = dialogOpened = ActionReceiver = false;
                                    checkingUi = false;
                                }
                            }, 2000);
                        }
                        break;
                    case "ACTION_START_WEB_SOCKET_SERVICE":
                    case "ACTION_SEND_WEB_SOCKET_MESSAGE":
                        // The incoming intent is reused and only retargeted, so RealTimeService
                        // gets the same action and extras. It is started with startService rather
                        // than as a foreground service.
                        intent.setClass(CoreService.this, RealTimeService.class);
                        CoreService.this.startService(intent);
                        break;

                    case ACTION_GIF_MESSAGE: {
                        int masterAppWidgetId = intent.getIntExtra("appWidgetId", -1);

                        // Only one loop runs per widget id. The id must be present, must have a
                        // cached GIF wrapper, and must not already be in activeGifIds.
                        if (masterAppWidgetId == -1) return;

                        GifDrawableWrapper wrapper = CommonService.gifCache.get(masterAppWidgetId);

                        if (wrapper == null) return;

                        if (CommonService.activeGifIds.contains(masterAppWidgetId)) return;

                        CommonService.activeGifIds.add(masterAppWidgetId);

                        // 每帧的间隔时间
                        final int delay = wrapper.getDuration() / wrapper.getFrameCount();

                        scheduler.schedule(new Runnable() {
                            @Override
                            public void run() {
                                // A paused or unsubscribed widget drops its id from activeGifIds
                                // and stops, which lets a later ACTION_GIF_MESSAGE start a new
                                // loop for it.
                                if (updatesPaused) {
                                    CommonService.activeGifIds.remove(masterAppWidgetId);
                                    return;
                                }
                                ConcurrentHashMap<WidgetType, CopyOnWriteArraySet<Integer>> subscribers = ListenerRegistry.subscribers;
                                // The widget counts as alive only if the GIF_IMAGE subscriber set
                                // exists and still holds this id.
                                boolean isAlive = subscribers.containsKey(WidgetType.GIF_IMAGE) ? subscribers.get(WidgetType.GIF_IMAGE).contains(masterAppWidgetId) : false;
                                if (!isAlive) {
                                    CommonService.activeGifIds.remove(masterAppWidgetId);
                                    return;
                                }
                                FrameWorkWidget.updateWidgets(CoreService.this, "TYPE_CLICK_UPDATE_WIDGET", new int[]{masterAppWidgetId});
                                // Reschedules this same runnable with the delay fixed when the
                                // loop began, so each tick redraws once until paused or
                                // unsubscribed.
                                scheduler.schedule(this, delay, TimeUnit.MILLISECONDS);
                            }
                        }, delay, TimeUnit.MILLISECONDS);
                        break;
                    }

                }
            }
        });

        // The queued work finishes later; the return value comes from CommonService.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 处理挂件内部操作事件
     */
    @Override
    public void onWidgetClick(Intent intent) {
        AppWidget widgetInfo = intent.getParcelableExtra("AW_PROVIDER_WIDGET_DATA");
        // Builds a widget object from the parcelled record and gives handleClick the clicked view
        // id, or 0 if none, plus the intent.
        FrameWorkWidget.createWidgetInstance(CoreService.this, widgetInfo).handleClick(intent.getIntExtra("AW_PROVIDER_CLICK_VIEW_ID", 0x0), intent);
    }

    /**
     * 处理挂件内部操作事件
     */
    @Override
    public void onWidgetItemClick(Intent intent) {
        final AppWidget widgetInfo = intent.getParcelableExtra("AW_PROVIDER_WIDGET_DATA");
        final String className = intent.getStringExtra("BASE_WIDGET_ITEM_VIEW_CLASS_NAME");
        // The item view class is picked by the class name in the intent; onPrepareIntent gets the
        // view id, defaulting to 0.
        FrameWorkWidget.createWidgetByClassName(this, widgetInfo, className).onPrepareIntent(intent.getIntExtra("AW_PROVIDER_CLICK_VIEW_ID", 0x0), intent);
    }

    /**
     * 处理挂件内部操作事件
     */
    @Override
    public void onWidgetViewClick(Intent intent) {
        AppWidget widgetInfo = intent.getParcelableExtra("AW_PROVIDER_WIDGET_DATA");
        String className = intent.getStringExtra("BASE_WIDGET_ITEM_VIEW_CLASS_NAME");
        // Same lookup by class name as an item click, but the view id and intent go to
        // onFillIntent.
        FrameWorkWidget.createWidgetByClassName(CoreService.this, widgetInfo, className).onFillIntent(intent.getIntExtra("AW_PROVIDER_CLICK_VIEW_ID", 0x0), intent);

    }

    /**
     * 处理挂件内部操作事件
     */
    @Override
    public void onWidgetItemTap(Intent intent) {

        AppWidget widgetInfo = intent.getParcelableExtra("AW_PROVIDER_WIDGET_DATA");

        // Taps go to handleTap on a widget object built from the parcelled record, with view id 0
        // if absent.
        FrameWorkWidget.createWidgetInstance(CoreService.this, widgetInfo).handleTap(intent.getIntExtra("AW_PROVIDER_CLICK_VIEW_ID", 0x0), intent);
    }

    @Override
    public void refreshAllWidgets(Intent intent) {
        //恢复更新并刷新电池和GIF挂件
        updatesPaused = false;
        // A nonzero pendingTime posts a notification with fixed id 110, so a repeat replaces the
        // earlier one rather than stacking.
        if (pendingTime != 0) {
            String text = formatTime(pendingTime);
            new NotificationSender(this).send(110, buildNotice(text));
        }
        // Battery types are redrawn only when something subscribes to them, but GIF_IMAGE is
        // redrawn in every case.
        if (ListenerRegistry.containsSubscriber(WidgetType.BLOCK_BATTERY))
            FrameWorkWidget.updateWidgetType(this, WidgetType.BLOCK_BATTERY);

        if (ListenerRegistry.containsSubscriber(WidgetType.CARD_BATTERY))
            FrameWorkWidget.updateWidgetType(this, WidgetType.CARD_BATTERY);

        FrameWorkWidget.updateWidgetType(this, WidgetType.GIF_IMAGE);
    }

    @Override
    public void pauseUpdates(Intent intent) {
        // Only sets the flag; battery redraws and running GIF ticks read it and stop.
        updatesPaused = true;
    }

    @Override
    public void onAccountUpdate(Intent intent) {
        //更新所有的widget
        FrameWorkWidget.updateAllWidgets(this);
        // Every widget is redrawn first, then AccountUpdateService is started with
        // ACTION_AUTO_UPDATE.
        AccountUpdateService.start(this, "ACTION_AUTO_UPDATE");
    }

    @Override
    public void onBatteryChanged(Intent intent) {
        //电荷量：
        int level = intent.getIntExtra("level", 0);
        // The keys match the Android battery-changed extras. Numbers default to 0 and technology
        // to null, and level is stored as given, without scaling.
        String technology = intent.getStringExtra("technology");
        //电池电压：
        int voltage = intent.getIntExtra("voltage", 0);
        //电池温度：
        int temperature = intent.getIntExtra("temperature", 0);
        // batteryInfo is a static object on BlockBatteryView, filled in before the redraws below
        // so that they read the new values.
        BlockBatteryView.batteryInfo.setTechnology(technology);
        BlockBatteryView.batteryInfo.setBatCapacity(String.valueOf(level));
        BlockBatteryView.batteryInfo.setVoltage(voltage);
        BlockBatteryView.batteryInfo.setTemperature(temperature);
        BlockBatteryView.batteryInfo.setBatCapacity(String.valueOf(level));
        //刷新widget
        if (ListenerRegistry.containsSubscriber(WidgetType.BLOCK_BATTERY) && !updatesPaused)
            FrameWorkWidget.updateWidgetType(this, WidgetType.BLOCK_BATTERY);

        if (ListenerRegistry.containsSubscriber(WidgetType.CARD_BATTERY) && !updatesPaused)
            FrameWorkWidget.updateWidgetType(this, WidgetType.CARD_BATTERY);
    }

}
