/*
 * Walks one check-in item through its whole life against the backend. The steps are adding through
 * AddCheckInItemAction, checking in through CheckInHandler, viewing the detail screen, renaming,
 * finishing and deleting, with a final sync. Each step opens the same dialog or fragment the
 * widget would, confirms it with a button, then uses waitFor to let the background request land
 * before reading the database. The uid returned by the add ties the later intents and the
 * CheckInLog rows to the item, so the steps must run in this order. The test signs in first, and
 * signOut clears the static token afterwards.
 */
package com.example.raccoon.dialogwidget.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.account.AccountJobsTest;
import com.example.raccoon.dialogwidget.app.bean.CheckInCalendarItem;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.CheckInItem;
import com.example.raccoon.dialogwidget.app.db.CheckInLog;
import com.example.raccoon.dialogwidget.app.widgetbase.DialogActivity;
import com.example.raccoon.dialogwidget.widget.checkin.activity.CheckInDetailActivity;
import com.example.raccoon.dialogwidget.widget.checkin.datasource.CheckInDataService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;


import unnamed.AddCheckInItemAction;
import unnamed.CheckInHandler;
import unnamed.DialogHandle;
import unnamed.ServerConfig;

/** Check-in add, click, rename, finish and delete as the widget's dialogs and detail screen run them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CheckInJobsTest {

    @After
    public void signOut() {
        // ServerConfig.token is static and outlives the test, so it is reset to keep this sign-in
        // from leaking into later tests in the same process.
        ServerConfig.token = null;
    }

    /** Runs the main looper until the background request's result has landed. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Robolectric's paused main looper does not run posted callbacks on its own. The loop
        // alternates idle with a short sleep so a background thread can post its result; 10
        // seconds bounds a request that never completes.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A last idle also runs callbacks queued on the main looper by the time the condition
        // turned true.
        shadowOf(Looper.getMainLooper()).idle();
    }
    private static DialogHandle latest() {
        // Each step reads the dialog most recently opened by the action just before it.
        return (DialogHandle) ShadowDialog.getLatestDialog();
    }

    private static CheckInDetailActivity.CheckInDetailFragment detailFragment(ActivityController<CheckInDetailActivity> screen) {
        // Returns null until the activity has attached its fragment to preference_container, which
        // is why callers wait on it.
        return (CheckInDetailActivity.CheckInDetailFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.preference_container);
    }

    private static CheckInItem item() {
        // The test creates only one item, so this returns that item, or null once it has been
        // deleted.
        return LitePal.findFirst(CheckInItem.class);
    }

    @Test
    public void addClickRenameFinishAndDeleteGoThroughTheBackend() throws Exception {
        // Signing in gives the later backend calls a token; without one the add and sync would not
        // reach the account's items.
        AccountJobsTest.signIn("13900000051");
        AppWidget widget = new AppWidget();
        widget.setAppWidgetId(51);
        widget.save();

        // add: the widget's + opens AddCheckInItemAction in DialogActivity
        Intent add = new Intent(RuntimeEnvironment.getApplication(), DialogActivity.class)
                .putExtra("DialogFragment", AddCheckInItemAction.class.getName())
                .putExtra("AW_PROVIDER_WIDGET_DATA", widget);
        Robolectric.buildActivity(DialogActivity.class, add).setup();
        ((EditText) latest().findViewById(R.id.dt_input)).setText("喝水");
        // Confirming sends the add request in the background. The local row appears only after the
        // backend answers, hence the wait.
        latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> item() != null);
        assertEquals("喝水", item().getTitle());
        // The uid is the key used in the later intents and the guid of the item's CheckInLog rows.
        String uid = item().getUid();
        assertNotNull(uid);

        // click: the row's icon opens CheckInHandler with the item id; today's log comes back
        Intent click = new Intent(add).putExtra("DialogFragment", CheckInHandler.class.getName())
                .putExtra("APPWIDGET_CHECK_IN_ITEM_ID", uid);
        // The click intent copies the add intent, so it keeps the widget extra and only swaps the
        // dialog class and adds the item id.
        Robolectric.buildActivity(DialogActivity.class, click).setup();
        waitFor(() -> LitePal.where("guid = ?", uid).findFirst(CheckInLog.class) != null);
        CheckInLog log = LitePal.where("guid = ?", uid).findFirst(CheckInLog.class);
        // Exactly one day counts because only one check-in has been made.
        assertEquals(1, unnamed.WidgetUtils.countCheckInDays(log.getLog()));

        // detail screen: month grid and the item's preferences
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), CheckInDetailActivity.class)
                .putExtra("AW_PROVIDER_WIDGET_DB_ID", widget.getId())
                .putExtra("APPWIDGET_CHECK_IN_ITEM_ID", uid);
        CheckInDetailActivity activity = Robolectric.buildActivity(CheckInDetailActivity.class, detail).setup().get();
        // The grid and preferences are read only after the preference fragment has been attached.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.preference_container) != null);
        int cells = activity.calendarGrid.getAdapter().getCount();
        // 28 is the fewest days any month has, so a full month grid can hold no fewer cells.
        assertTrue(cells >= 28);
        CheckInCalendarItem lastDay = (CheckInCalendarItem) activity.calendarGrid.getAdapter().getItem(cells - 1);
        assertFalse(lastDay.getLabel().isEmpty());   // lunar day or solar term
        CheckInDetailActivity.CheckInDetailFragment fragment = (CheckInDetailActivity.CheckInDetailFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.preference_container);
        // The title includes a trailing space after 次, and the 1 comes from the single check-in
        // above.
        assertEquals("打卡：1次 ", fragment.checkInTitle);
        // turning the screen rebuilds it, and the item's preferences come back
        ActivityController<CheckInDetailActivity> turned = Robolectric.buildActivity(CheckInDetailActivity.class, detail).setup();
        waitFor(() -> detailFragment(turned) != null);
        turned.recreate();
        // Waiting on checkInItem in the rebuilt fragment shows the item is loaded again after
        // recreation; the second screen is then torn down.
        waitFor(() -> detailFragment(turned).checkInItem != null);
        turned.pause().stop().destroy();

        // Calling onPreferenceClick directly does what tapping the name row does: it opens a
        // dialog prefilled with the current title.
        fragment.onPreferenceClick(fragment.checkInNamePref);
        EditText input = latest().findViewById(R.id.dt_input);
        assertEquals("喝水", input.getText().toString());
        input.setText("多喝水");
        latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting on the local title keeps the next step from reading the old value while the
        // rename request is still in flight.
        waitFor(() -> "多喝水".equals(item().getTitle()));

        fragment.onPreferenceClick(fragment.finishTimePref);
        latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Status 1 together with a positive finishTime is what marks the item as finished.
        waitFor(() -> item().getStatus() == 1);
        assertTrue(item().getFinishTime() > 0);

        fragment.onPreferenceClick(fragment.findPreference("del_check_in"));
        latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> item() == null);
        // Deleting the item also removes its logs, which are matched by guid equal to the item's
        // uid.
        assertEquals(0, LitePal.where("guid = ?", uid).find(CheckInLog.class).size());

        // the backend kept the rename and finish, then deleted the item: a sync brings nothing back
        Robolectric.setupService(CheckInDataService.class)
                .onHandleIntent(new Intent().putExtra("AW_PROVIDER_WIDGET_DATA", widget));
        // The service's onHandleIntent is called on the test thread, so the count can be read
        // straight after it returns.
        assertEquals(0, LitePal.findAll(CheckInItem.class).size());
    }
}
