/*
 * Covers MultipleAppActivity, which lists launchable apps with checkboxes and, on its OK menu
 * item, saves the checked packages as the widget's PickApps row, requests a redraw and finishes.
 * Also covers DrawboardActivity, a trampoline chosen by the "type" extra. It can launch a package,
 * view an address, or start WeChatQRService for a quick-start record, and it toasts when the
 * target cannot be started. Fake apps are registered through PickerScreensTest.installLauncherApp
 * on the package manager shadow.
 */
package com.example.raccoon.dialogwidget.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.PickApps;
import com.example.raccoon.dialogwidget.app.service.widget.WeChatQRService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.ParcelableRecord;

/** Multiple-app picker and launch trampoline (with the pay/scan page service). */
@RunWith(RobolectricTestRunner.class)
public class LaunchScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void checkedAppsAreSavedForTheWidget() throws Exception {
        PickerScreensTest.installLauncherApp(app, "org.notes.app", "Notes");
        // Gives this app's own package an icon as well, so an icon lookup for it has a drawable to
        // return.
        shadowOf(app.getPackageManager()).setApplicationIcon(app.getPackageName(), new ColorDrawable(Color.BLUE));
        AppWidget widget = new AppWidget();
        widget.setAppWidgetId(41);
        widget.setAppWidgetType(25);
        widget.save();
        MultipleAppActivity activity = Robolectric.buildActivity(MultipleAppActivity.class,
                new Intent().putExtra("AW_PROVIDER_WIDGET_DATA", widget)).setup().get();
        // The adapter is attached only after background loading finishes, so the test polls for it
        // before laying rows out.
        PickerScreensTest.idleUntil(() -> activity.recyclerView.getAdapter() != null);
        PickerScreensTest.settle(activity.recyclerView);
        for (int i = 0; i < activity.recyclerView.getChildCount(); i++) {
            View row = activity.recyclerView.getChildAt(i);
            // icon, title and checkbox side by side
            assertTrue(row.findViewById(R.id.iv_app_icon).getRight() <= row.findViewById(R.id.tv_app_title).getLeft());
            assertTrue(row.findViewById(R.id.tv_app_title).getRight() <= row.findViewById(R.id.if_chosen).getLeft());
            // Every row gets the side-by-side layout check. Only the row whose title is the
            // installed label is ticked through its item layout.
            if ("Notes".equals(((TextView) row.findViewById(R.id.tv_app_title)).getText().toString())) {
                // its button ticks the row's app (the checkbox's listener) and says so
                assertEquals("选择", ((TextView) row.findViewById(R.id.btn_check_in)).getText().toString());
                activity.recyclerView.getChildAt(i).findViewById(R.id.item_layout).performClick();
                assertTrue(((CheckBox) activity.recyclerView.getChildAt(i).findViewById(R.id.if_chosen)).isChecked());
            }
        }
        // Cleared so that the service asserted below is the one started by the OK action.
        shadowOf(app).clearStartedServices();
        MenuItem ok = new RoboMenuItem(R.id.action_btn_ok);
        activity.onMenuItemClick(ok);
        PickApps saved = LitePal.where("appWidgetId = ?", "41").findFirst(PickApps.class);
        // With exactly one app checked, the stored list is that single package name.
        assertEquals("org.notes.app", saved.getAppList());
        assertEquals("ACTION_UPDATE_WIDGET_VIEW", shadowOf(app).getNextStartedService().getAction());
        assertTrue(activity.isFinishing());

        // no widget handed over
        MultipleAppActivity without = Robolectric.buildActivity(MultipleAppActivity.class).setup().get();
        // With no widget extra, the picker toasts an error and finishes. The finish is not
        // immediate after setup, so the test polls for it.
        PickerScreensTest.idleUntil(without::isFinishing);
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void trampolineOpensAppUrlOrPayPageAndSaysWhenAnAppIsMissing() {
        PickerScreensTest.installLauncherApp(app, "org.notes.app", "Notes");
        // startWithPackage only records the start. The intent is rebuilt as an activity, whose
        // setup should start the named package's launcher activity.
        DrawboardActivity.startWithPackage(app, "org.notes.app");
        Intent drawboard = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(DrawboardActivity.class, drawboard).setup();
        assertEquals("org.notes.app", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());

        // Type 2 with a package that is not installed gives the "cannot start app" toast in place
        // of a start.
        Robolectric.buildActivity(DrawboardActivity.class, new Intent().putExtra("type", 2).putExtra("pkg", "org.missing.app")).setup();
        ShadowLooper.idleMainLooper();
        assertEquals("无法启动，可能未安装相关APP", ShadowToast.getTextOfLatestToast());

        Robolectric.buildActivity(DrawboardActivity.class, new Intent().putExtra("type", 3).putExtra("url", "https://example.org/a")).setup();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/a", view.getDataString());
        // an address without a scheme, which no app opens
        shadowOf(app).checkActivities(true);
        // With checkActivities on, the shadow throws ActivityNotFoundException for intents that no
        // registered activity resolves. The scheme-less address therefore fails to start and gets
        // the program-missing toast.
        Robolectric.buildActivity(DrawboardActivity.class, new Intent().putExtra("type", 3).putExtra("url", "example.org/a")).setup();
        ShadowLooper.idleMainLooper();
        assertEquals("无法启动，可能未安装相关程序", ShadowToast.getTextOfLatestToast());

        // quick-start item 16: Alipay's pay code through WeChatQRService; Alipay is not installed
        shadowOf(app).clearStartedServices();
        // Type 1 forwards the quick-start record to a service. Here it is expected to start one
        // with the OPEN_ALI_QR_ACTION action.
        Robolectric.buildActivity(DrawboardActivity.class, new Intent().putExtra("type", 1)
                .putExtra("QUICK_START_ITEM_DATA", new ParcelableRecord(16, "", "付款码", 0))).setup();
        Intent qr = shadowOf(app).getNextStartedService();
        assertEquals("OPEN_ALI_QR_ACTION", qr.getAction());
        shadowOf(app).checkActivities(true);
        // The service is created and given the recorded intent directly. With checkActivities
        // still on and the target app absent, the start inside it fails and it shows the same
        // toast as the missing package.
        Robolectric.buildService(WeChatQRService.class, qr).create().startCommand(0, 1);
        assertEquals("无法启动，可能未安装相关APP", ShadowToast.getTextOfLatestToast());
    }
}
