/*
 * Shows list rows supplied by NotificationBoxService in a widget and lets the user send a test
 * notification. updateViews reloads the picked-app list for this widget type into
 * NotificationBoxListenerService.blockedPackages, draws the background and points
 * lv_notification_box at the service. notifyDataChanged asks AppWidgetManager to reload just those
 * rows. setupEmptyView fills the placeholder shown for an empty list, and bindClickIntents makes
 * that placeholder clickable, so handleClick on it builds and sends a test notification. A click
 * on the content root redraws the whole widget, as do onWidgetIntent and onUpdate.
 */
package com.example.raccoon.dialogwidget.widget.notificationbox;

import android.app.NotificationChannel;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.PickApps;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidget.app.service.widget.NotificationBoxListenerService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;

import org.litepal.LitePal;

import unnamed.NotificationBuilder;
import unnamed.NotificationSender;
import unnamed.WidgetPendingIntentUpdater;
import unnamed.WidgetType;

public class NotificationBoxView extends WidgetPendingIntentUpdater {

    public NotificationBoxView(Context context, AppWidget widget) {
        super(context, R.layout.layout_widget_notification_box, widget);
    }

    @Override
    public void notifyDataChanged() {
        // This makes the collection's RemoteViewsFactory run onDataSetChanged and fetch rows
        // again, without rebuilding the rest of the widget.
        AppWidgetManager.getInstance(this.context)
                .notifyAppWidgetViewDataChanged(this.widget.getAppWidgetId(), R.id.lv_notification_box);
    }

    @Override
    public void handleClick(int id, Intent fillIn) {
        if (id == R.id.btn_widget_placeholder) {
            NotificationSender sender = new NotificationSender(this.context);
            // Notification channels exist only from API 26, so below that the channel stays null
            // and both guarded steps are skipped, while the builder still gets the channel id
            // string.
            NotificationChannel channel = null;
            if (Build.VERSION.SDK_INT >= 26) {
                // Importance 3 is NotificationManager.IMPORTANCE_DEFAULT.
                channel = new NotificationChannel("notificationTestServer", "会话微件·通知盒子小部件测试通知", 3);
            }

            if (Build.VERSION.SDK_INT >= 26) {
                // On API 26 and later a notification posted to an unregistered channel is not
                // shown, so the channel is registered before sending.
                sender.manager.createNotificationChannel(channel);
            }

            NotificationBuilder builder = new NotificationBuilder(this.context, "notificationTestServer");
            builder.setTitle("会话微件 - 测试通知");
            builder.setText("通知盒子小部件正常运作中...");
            builder.notification.icon = R.drawable.ic_widget_bell;
            sender.send(119, builder.build());
        } else if (id == R.id.ll_content_root) {
            FrameWorkWidget.updateWidgetView(this.context, this.widget);
        }

    }

    @Override
    public void handleTap(int id, Intent fillIn) {
        this.refresh();
    }

    @Override
    public void updateViews() {
        // "28" is the stored widget type of WidgetType.NOTIFICATION_BOX
        PickApps pickApps = LitePal
                .where("widgetType = ?", "28")
                .findFirst(PickApps.class);
        // When no PickApps row exists, blockedPackages keeps whatever it held. An empty stored
        // list clears the set in place.
        if (pickApps != null) {
            if (!TextUtils.isEmpty(pickApps.getAppList())) {
                // The list is stored as package names joined by "&", so "com.a&com.b" becomes the
                // set {com.a, com.b}, and repeated names collapse into one entry. Wrapping the
                // result in a HashSet keeps later clear() calls working.
                NotificationBoxListenerService.
                        blockedPackages = new HashSet<>(Arrays.asList(pickApps.getAppList().split("&")));
            } else {
                NotificationBoxListenerService.blockedPackages.clear();
            }
        }

        WidgetStyle widgetStyle = this.widget.getWidgetStyle();
        this.setRoundedImage(widgetStyle.getImgBgPath(), widgetStyle.getRoundRadius());
        this.setStatusIndicator(widgetStyle.getBubbleColor(), widgetStyle.getRoundRadius());
        this.setClickPendingIntent(this.context, R.id.ll_content_root, new Intent());
        // Each row's fill-in intent is merged into this empty template when a row is clicked.
        this.setItemPendingIntentTemplate(R.id.lv_notification_box, new Intent());
        // Row content comes from the factory of NotificationBoxService, not from this class.
        this.setRemoteAdapter(R.id.lv_notification_box, new Intent(this.context, NotificationBoxService.class));
    }


    @Override
    public void setupEmptyView() {
        WidgetStyle widgetStyle = this.widget.getWidgetStyle();
        this.setImageViewResource(R.id.iv_notification_icon, R.drawable.ic_widget_bell_alert);
        Date date = new Date();
        // Both times are taken at the current moment, so the relative part always describes today.
        // 86400000 ms is one day and is used as the minimum resolution, so the span is given in
        // days rather than minutes or seconds.
        CharSequence relativeTime = DateUtils.getRelativeTimeSpanString(date.getTime(), (new Date()).getTime(), 86400000L);
        // The same moment is formatted as a 24-hour clock time, and the header joins the two parts
        // with a newline.
        String formattedTime = DateUtils.formatDateTime(this.context, date.getTime(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_24HOUR);
        this.setTextViewText(R.id.tv_header_time, relativeTime + "\n" + formattedTime);
        this.setTextViewText(R.id.tv_send_test, "点击此处，发送测试通知");
        this.setTextViewText(R.id.tv_header_info, "如果无法接收到通知，尝试重新开启「通知使用权限」或者重启手机");
        this.setTextColorHex(R.id.tv_header_time, widgetStyle.getFontColor());
        this.setTextColorHex(R.id.tv_send_test, widgetStyle.getFontColor());
        this.setTextColorHex(R.id.tv_header_info, widgetStyle.getFontColor());
        // The header icon and the empty-view icon share one color, with "#607d8b" as the fallback
        // when none is stored.
        String iconColor = this.firstNonEmpty(widgetStyle.getNotificationIconColor(), "#607d8b");
        this.setColorAndAlpha(R.id.iv_header_icon, iconColor);
        this.setColorAndAlpha(R.id.iv_empty_view, iconColor);
        // The list shows this placeholder whenever the adapter has no rows. It is also the view
        // bound in bindClickIntents, which is why handleClick treats this id as the request to
        // send a test notification.
        this.setEmptyView(R.id.lv_notification_box, R.id.btn_widget_placeholder);
    }

    @Override
    public void bindClickIntents() {
        this.setClickPendingIntent(this.context, R.id.btn_widget_placeholder, new Intent());
    }


    @Override
    public void onWidgetIntent(Intent intent) {
        FrameWorkWidget.updateWidgetView(this.context, this.widget);
    }


    @Override
    public void onUpdate(Intent intent, WidgetType widgetType) {
        FrameWorkWidget.updateWidgetView(this.context, this.widget);
    }
}
