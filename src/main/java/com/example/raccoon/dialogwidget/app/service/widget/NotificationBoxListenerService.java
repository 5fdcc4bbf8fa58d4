/*
 * Collects notifications posted on the device for a notification-box widget. Each posted
 * notification is filtered, and the kept ones are stored in NotificationStore keyed by
 * notification key. The stored item holds title, text, icons, post time and content intent. The
 * first kept notification of a burst schedules one delayed refresh of notification-box widgets;
 * refreshPending prevents further scheduling until that refresh runs.
 */
package com.example.raccoon.dialogwidget.app.service.widget;

import android.app.Notification;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.SpannableString;
import android.text.TextUtils;

import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.HashSet;
import java.util.Set;

import unnamed.BitmapSaver;
import unnamed.NotificationItem;
import unnamed.NotificationStore;
import unnamed.WidgetType;
import unnamed.WidgetUtils;

public class NotificationBoxListenerService extends NotificationListenerService {
    /**
     * Created without a looper argument, so it posts to the looper of the thread that constructs
     * the service.
     */
    public Handler handler = new Handler();

    /**
     * When not empty, only notifications from these packages are kept.
     */
    public static Set<String> blockedPackages = new HashSet<>();
    /**
     * The redraw is skipped while CommonService.running is true, but refreshPending is cleared
     * either way so a later notification can schedule again.
     */
    public Runnable notifyTask = new Runnable() {
        @Override
        public void run() {
            if (!CommonService.running)
                FrameWorkWidget.updateWidgetType(NotificationBoxListenerService.this, WidgetType.NOTIFICATION_BOX);
            refreshPending = false;
        }
    };
    public boolean refreshPending;

    /**
     * Tries getString first. If that is empty, it reads the value as a SpannableString. A title
     * stored as another CharSequence type fails the cast, which is caught, so getString's result
     * is returned.
     */
    public final String getTitle(Bundle extras) {
        String title;
        try {
            title = extras.getString(Notification.EXTRA_TITLE);
        } catch (Exception e) {
            title = "";
            e.printStackTrace();
        }
        try {
            if (TextUtils.isEmpty(title)) {
                title = ((SpannableString) extras.get(Notification.EXTRA_TITLE)).toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return title;

    }

    /**
     * Same two-step lookup as getTitle, applied to EXTRA_TEXT.
     */
    public final String getText(Bundle extras) {
        String text;
        try {
            text = extras.getString(Notification.EXTRA_TEXT);
        } catch (Exception e) {
            text = "";
            e.printStackTrace();
        }
        try {
            if (TextUtils.isEmpty(text)) {
                text = ((SpannableString) extras.get(Notification.EXTRA_TEXT)).toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;

    }


    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending notifyTask so no refresh runs after the service is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        super.onNotificationPosted(sbn);
        //通知过滤及存取
        boolean block = false;
        Bundle extras = sbn.getNotification().extras;
        String pkg = sbn.getPackageName();

        String title = getTitle(extras);
        String text = getText(extras);


        WidgetUtils.log(title);
        WidgetUtils.log(text);
        WidgetUtils.log(pkg);


        // The first matching branch decides. Package checks use substring matching, so "android"
        // matches, for example, "com.android.systemui" and "com.google.android.gm". The
        // own-package branch comes before the allowlist, so the test notification is kept even
        // when the allowlist does not name this app.
        if (pkg.contains("android")) {
            //系统通知
            block = true;
        } else if (pkg.contains("com.example.raccoon.dialogwidget")) {
            //自身的通知
            if (!"会话微件 - 测试通知".equals(title))
                block = true;
        } else if ((TextUtils.isEmpty(title) && TextUtils.isEmpty(text)) ||
                (!TextUtils.isEmpty(title) && (title.contains("正在运行")
                        | title.contains("View")
                        | title.contains("Edge lighting")))) {
            //错误的通知
            block = true;
        } else if (blockedPackages.size() != 0) {
            //白名单通知
            if (!blockedPackages.contains(pkg)) {
                block = true;
            }
        }

        if (block) {
            WidgetUtils.log("过滤该条");
            return;
        }

        Bundle extras_ = sbn.getNotification().extras;
        String pkg_ = sbn.getPackageName();
        // Used as the store key, so an updated notification with the same key replaces its earlier
        // entry.
        String tag = sbn.getKey();
        String title_ = getTitle(extras_);
        String text_ = getText(extras_);
        int id_small = sbn.getNotification().icon;
        Bitmap smallIcon = null;
        // An icon id of 0 means none. The drawable is resolved from the posting app's resources,
        // and any failure leaves smallIcon null.
        if (id_small != 0) {
            Drawable icon = null;
            try {
                icon = getPackageManager().getResourcesForApplication(pkg_).getDrawable(id_small);
                smallIcon = BitmapSaver.toBitmap(icon);
            } catch (Exception e) {
            }
        }
        Bitmap largeIcon = null;
        try {
            // A large icon that is not a Bitmap fails the cast, is caught, and leaves largeIcon
            // null.
            largeIcon = extras_.getParcelable(Notification.EXTRA_LARGE_ICON);
        } catch (Exception e) {

        }

        long when = sbn.getPostTime();

        NotificationItem item = new NotificationItem(title_, pkg_, text_, tag, largeIcon, smallIcon, when);
        item.pendingIntent = sbn.getNotification().contentIntent;
        NotificationStore.notifications.put(item.tag, item);
        // Batch widget refreshes for notifications arriving close together
        if (!refreshPending) {
            refreshPending = true;
            // For example, three notifications arriving within 1.5 seconds produce a single widget
            // refresh.
            handler.postDelayed(notifyTask, 1500);
        }

    }

    /**
     * Only calls super, so removed notifications stay in NotificationStore.
     */
    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        super.onNotificationRemoved(sbn);
    }

}
