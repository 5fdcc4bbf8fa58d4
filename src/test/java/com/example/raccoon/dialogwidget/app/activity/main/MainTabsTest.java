/*
 * Drives a started main screen, with consent and a version code already stored by consentGiven,
 * through the home tab's buttons and the placed-widgets tab, and reads the results from
 * Robolectric shadows. Dialog buttons go through click, which idles the main looper so the
 * button's work is done before the next check. Each test ends by laying out a list and draining
 * the preview loads, which must stop at least once.
 */
package com.example.raccoon.dialogwidget.app.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.SettingsActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetTypeActivity;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.example.raccoon.dialogwidget.app.activity.PickerScreensTest;

/** Home tab actions and placed-widgets tab, on a started main screen (consent given). */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    /**
     * Set before each test so both tests and click-free checks write to the same application's
     * preferences, shadows and clipboard.
     */
    private Application app;

    @Before
    public void consentGiven() {
        app = RuntimeEnvironment.getApplication();
        // Written with commit rather than apply so the values are on disk before any activity is
        // built in the test body.
        app.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putInt("privacy_policy", 1).commit();
        app.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putInt("version_code", 122).commit();
    }

    /**
     * Idling the main looper after the click runs whatever the button posted, so a started
     * service, activity or clipboard write can be read right after.
     */
    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void homeActionsRefreshShareCopyAndOpenSettings() {
        // not made visible: its layout would queue the carousel's preview loads, which stop (below)
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
        RecyclerView carousel = activity.findViewById(R.id.recycler_view_main);
        // For example, with 12 enum values the carousel shows 10 cards.
        assertEquals(unnamed.WidgetType.values().length - 2, carousel.getAdapter().getItemCount()); // all but NULL and END

        activity.findViewById(R.id.refresh_button_layout).performClick();
        AlertDialog refresh = (AlertDialog) ShadowDialog.getLatestDialog();
        // Without this, getNextStartedService below would return that earlier start and the
        // negative-button check would fail.
        shadowOf(app).clearStartedServices(); // the App's start-up refresh
        click(refresh, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(null, shadowOf(app).getNextStartedService());
        // The first dialog was dismissed by its button, so the refresh button is clicked again to
        // get a fresh dialog for the positive case.
        activity.findViewById(R.id.refresh_button_layout).performClick();
        click((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("ACTION_UPDATE_ALL_WIDGET", shadowOf(app).getNextStartedService().getAction());

        activity.findViewById(R.id.share_button_layout).performClick();
        // The share button starts a chooser on the activity, and the real share intent travels
        // inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Only the end of the shared text is fixed, so the check uses endsWith and leaves the rest
        // of the message free.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("下载地址：https://www.coolapk.com/apk/com.example.raccoon.dialogwidget"));

        activity.findViewById(R.id.official_account_button_layout).performClick();
        click((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("会话微件", cm.getPrimaryClip().getItemAt(0).getText().toString());

        activity.findViewById(R.id.settings_button_layout).performClick();
        // This launch is read from the application's shadow, not the activity's, so it is started
        // through the application context.
        assertEquals(SettingsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // the carousel's previews build widget views: they stop on the hidden strings
        MainStartTest.layOutOnly(carousel);
        // The carousel is laid out only here, after every button check, so the preview loads it
        // queues cannot get in the way of the dialogs above.
        assertTrue(MainStartTest.idleThroughHiddenStringsStops().size() > 0);
    }

    @Test
    public void buildTabListsOnlyPlacedWidgetsAndOpensTheTypePickerForAnUntypedOne() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
        BottomNavigationView nav = activity.findViewById(R.id.nav_view);
        // Switching tabs loads the placed-widget list off the main thread, so the checks below
        // wait with idleUntil instead of reading at once.
        nav.setSelectedItemId(R.id.nav_build);
        // nothing placed: the empty layout shows
        PickerScreensTest.idleUntil(() -> activity.findViewById(R.id.common_empty) != null
                && activity.findViewById(R.id.common_empty).getVisibility() == android.view.View.VISIBLE);

        // Only this id is known to the widget manager; the row saved next has an id 100 above it
        // and no widget behind it.
        int placed = shadowOf(AppWidgetManager.getInstance(app)).createWidget(FrameWorkWidget.class, R.layout.notif_configwidget);
        AppWidget orphan = new AppWidget();
        orphan.setAppWidgetId(placed + 100);
        orphan.setAppWidgetType(1);
        orphan.save();
        activity.findViewById(R.id.bt_dick_main_add).performClick();
        RecyclerView list = activity.findViewById(R.id.rv);
        PickerScreensTest.idleUntil(() -> list.getAdapter() != null);
        MainStartTest.layOutOnly(list);
        // One row, not two: the list is built from ids the widget manager reports, so the saved
        // row with no matching widget is left out.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("未设置", ((TextView) list.getChildAt(0).findViewById(R.id.widget_title)).getText().toString());
        // The placed widget has no row of its own type, so its button opens the type picker,
        // carrying the widget's data.
        list.getChildAt(0).findViewById(R.id.add_to_desk_button).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WidgetTypeActivity.class.getName(), started.getComponent().getClassName());
        // The extra holds the placed widget's id, not the orphan's, which confirms the row passed
        // on is the one shown.
        assertEquals(placed, ((AppWidget) started.getParcelableExtra("AW_PROVIDER_WIDGET_DATA")).getAppWidgetId());
        // the row's preview builds a widget view: it stops on the hidden strings
        assertTrue(MainStartTest.idleThroughHiddenStringsStops().size() > 0);
    }
}
