/*
 * Maps the action of its start intent to an activity intent for another app's page, starts that
 * activity in a new task, then stops for that start id. An unknown or missing action starts
 * nothing. A start that throws, as when the app is not installed, is logged and reported in a
 * toast. The service keeps no state between starts.
 */
package com.example.raccoon.dialogwidget.app.service.widget;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.widget.Toast;

/**
 * Opens the pay-code or scan page of another app for the quick-start items (DrawboardActivity
 * passes the page as the intent action), then stops. When the app is not installed a toast says so.
 */
public class WeChatQRService extends Service {

    public static final String WECHAT = "com.tencent.mm";
    public static final String ALIPAY = "com.eg.android.AlipayGphone";
    public static final String QQ = "com.tencent.mobileqq";
    public static final String UNION_PAY = "com.unionpay";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        Intent page = action == null ? null : pageIntent(action);
        if (page != null) {
            // A service has no task of its own, so starting an activity from it needs NEW_TASK.
            page.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(page);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "无法启动，可能未安装相关APP", Toast.LENGTH_SHORT).show();
            }
        }
        // stopSelf(startId) stops the service only if no later start has arrived, so overlapping
        // starts each get handled. START_NOT_STICKY avoids a restart with a null intent.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /** The intent that shows the page named by action; null for an unknown action. */
    public Intent pageIntent(String action) {
        switch (action) {
            case "OPEN_WECHAT_QR_ACTION":
                // WeChat's launcher opened as from its scan shortcut.
                return new Intent(Intent.ACTION_VIEW)
                        .setComponent(new ComponentName(WECHAT, "com.tencent.mm.ui.LauncherUI"))
                        .putExtra("LauncherUI.From.Scaner.Shortcut", true);
            case "OPEN_ALI_QR_ACTION":
                return new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startapp?appId=20000056"))
                        .setPackage(ALIPAY);
            case "OPEN_QQ_QR_ACTION":
            // For the QQ and UNION_PAY packages, the scan and pay-code actions both open the app's
            // launch screen.
            case "OPEN_QQ_SCAN_ACTION":
                return launchIntent(QQ);
            case "OPEN_YUN_QR_ACTION":
            case "OPEN_YUN_SCAN_ACTION":
                return launchIntent(UNION_PAY);
            default:
                return null;
        }
    }

    /** The app's launch intent, or a plain intent for the package that fails to start when it is missing. */
    private Intent launchIntent(String pkg) {
        // When the package has no launcher entry, the fallback intent makes startActivity throw,
        // which ends in the toast.
        Intent launch = getPackageManager().getLaunchIntentForPackage(pkg);
        return launch != null ? launch : new Intent(Intent.ACTION_MAIN).setPackage(pkg);
    }
}
