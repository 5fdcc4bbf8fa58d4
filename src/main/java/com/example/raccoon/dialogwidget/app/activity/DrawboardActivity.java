/*
 * Turns one launch request into one outgoing intent and then closes itself. The static starters
 * first start CoreService with its check action. They then open this activity in a new task with a
 * type extra and either a URL or a package name. initView reads the type and dispatches: a
 * quick-start record by its code, an installed package through its launch intent, or a URL as a
 * view intent. Failures are caught and usually shown as a toast, and every path, including a
 * missing or unknown type, ends by finishing the activity and removing its task.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.service.widget.CommonService;
import com.example.raccoon.dialogwidget.app.service.widget.CoreService;
import com.example.raccoon.dialogwidget.app.service.widget.WeChatQRService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.ParcelableRecord;

/**
 * Carries out a single launch request (quick-start item, app package or URL) and then closes itself.
 */
public class DrawboardActivity extends AppBaseActivity {

    public static final int NO_TYPE = 0;

    /**
     * Type 3 selects the URL branch in initView. FLAG_ACTIVITY_NEW_TASK is needed because the
     * caller's context does not have to be an activity, for example a service or widget context.
     */
    public static void startWithUrl(Context context, String url){
        context.startService(new Intent(context, CoreService.class).setAction("CHECK_OPEN_ACTIVITY"));
        context.startActivity(new Intent(context, DrawboardActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("url", url).putExtra("type", 3));
    }
    /**
     * Works like startWithUrl but uses type 2, which initView reads as a package name from the pkg
     * extra.
     */
    public static void startWithPackage(Context context, String packageName){
        context.startService(new Intent(context, CoreService.class).setAction("CHECK_OPEN_ACTIVITY"));
        context.startActivity(new Intent(context, DrawboardActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("pkg", packageName).putExtra("type", 2));
    }

    @Override
    public int getToolbarId() {
        // Returns 0 instead of a toolbar resource id, unlike ListSortActivity, which returns
        // R.id.toolbar.
        return 0;
    }

    @Override
    public boolean isLightStatusBar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_drawboard_layout;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Set before any branch runs, so the static flag on CommonService is raised even when the
        // type matches no case and nothing is launched.
        CommonService.activityOpened = true;
        Intent intent = getIntent();
        // The default of -1 matches no case, so an intent without a type goes straight to
        // finishAndRemoveTask.
        int type = intent.getIntExtra("type", -1);
        switch (type){
            // quick-start item
            case 1:
                // A null record falls through without launching anything or showing a toast, and
                // the activity still closes.
                ParcelableRecord item = getIntent().getParcelableExtra("QUICK_START_ITEM_DATA");
                if(item != null) {
                    // Codes 1 and default both treat subtitle as a URI, but code 1 pins the view
                    // intent to one fixed component in another app. Codes 4, 16, 21, 22, 23 and 24
                    // send different action strings to the same service class.
                    switch (item.code) {
                        case 1:
                            try {
                                // A null subtitle or a target app that is not installed both end
                                // in the catch and show the error toast.
                                Uri uri = Uri.parse(item.subtitle);
                                Intent intent2 = new Intent(Intent.ACTION_VIEW, uri)
                                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        .addCategory(Intent.CATEGORY_DEFAULT)
                                        .setComponent(new ComponentName("com.eg.android.AlipayGphone",
                                                "com.alipay.mobile.quinox.LauncherActivity.alias"));
                                startActivity(intent2);
                            } catch (Exception e) {
                                e.printStackTrace();
                                FrameWorkWidget.showToast(this, "无法启动，可能未安装相关程序");
                            }
                            break;
                        case 3:
                            try {
                                // Code 3 builds an explicit intent to another app's launcher
                                // activity with a boolean extra. Unlike the URI branches, a
                                // failure here is only logged, with no toast.
                                Intent intent2 = new Intent();
                                intent2.setComponent(new ComponentName("com.tencent.mm",
                                        "com.tencent.mm.ui.LauncherUI"));
                                intent2.putExtra("LauncherUI.From.Scaner.Shortcut", true);
                                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent2.setAction(Intent.ACTION_VIEW);
                                startActivity(intent2);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 4:
                            // Starts a service rather than an activity. The action string alone
                            // tells the service which of these cases applies.
                            Intent qrIntent = new Intent(this, WeChatQRService.class);
                            qrIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            qrIntent.setAction("OPEN_WECHAT_QR_ACTION");
                            startService(qrIntent);
                            break;
                        case 16:
                            Intent qrIntent2 = new Intent(this, WeChatQRService.class);
                            qrIntent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            qrIntent2.setAction("OPEN_ALI_QR_ACTION");
                            startService(qrIntent2);
                            break;
                        case 22:
                            Intent qrIntent3 = new Intent(this, WeChatQRService.class);
                            qrIntent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            qrIntent3.setAction("OPEN_QQ_QR_ACTION");
                            startService(qrIntent3);
                            break;
                        case 21:
                            Intent qrIntent4 = new Intent(this, WeChatQRService.class);
                            qrIntent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            qrIntent4.setAction("OPEN_QQ_SCAN_ACTION");
                            startService(qrIntent4);
                            break;
                        case 24:
                            Intent qrIntent5 = new Intent(this, WeChatQRService.class);
                            qrIntent5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            qrIntent5.setAction("OPEN_YUN_QR_ACTION");
                            startService(qrIntent5);
                            break;
                        case 23:
                            Intent qrIntent6 = new Intent(this, WeChatQRService.class);
                            qrIntent6.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            qrIntent6.setAction("OPEN_YUN_SCAN_ACTION");
                            startService(qrIntent6);
                            break;
                        default:
                            // Any other code opens subtitle as a URI with whichever app handles
                            // it. For example, a web address goes to the app that handles web
                            // links.
                            try {
                                Uri uri = Uri.parse(item.subtitle);
                                Intent intent3 = new Intent(Intent.ACTION_VIEW, uri).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent3);
                            } catch (Exception e) {
                                e.printStackTrace();
                                FrameWorkWidget.showToast(this, "无法启动，可能未安装相关程序");
                            }
                            break;
                    }
                }
                break;
            // launch an installed app by package name
            case 2:
                String pkgName = getIntent().getStringExtra("pkg");
                try {
                    // getLaunchIntentForPackage returns null when the package is not installed or
                    // has no launcher entry. That null then throws at setFlags and reaches the
                    // catch, so both cases show the same toast.
                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage(pkgName);
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(launchIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    FrameWorkWidget.showToast(this, "无法启动，可能未安装相关APP");
                }
                break;
            // open a URL
            case 3:
                String url = getIntent().getStringExtra("url");
                try {
                    // The view intent has no component or category, so the system picks the
                    // handler. A URL that no app can open ends in the catch.
                    Intent intent1 = new Intent();
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent1.setAction(Intent.ACTION_VIEW);
                    intent1.setData(Uri.parse(url));
                    startActivity(intent1);
                } catch (Exception e) {
                    e.printStackTrace();
                    FrameWorkWidget.showToast(this, "无法启动，可能未安装相关程序");
                }
                break;
        }
        // Runs after every branch, so this activity never stays on screen and leaves no recents
        // entry. The launched apps run in their own new tasks.
        finishAndRemoveTask();
    }

    @Override
    public void onBtnClick(View v) {

    }
}
