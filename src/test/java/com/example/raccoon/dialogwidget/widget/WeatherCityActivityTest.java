/*
 * Robolectric tests for the weather city search screen. Stub servers are started and an account
 * signed in before each activity is built. A test then calls searchCity and polls the main looper
 * until either a result adapter appears or the empty view shows. A picked city comes back as the
 * activity result; a failed search is reported through a broadcast toast message.
 */
package com.example.raccoon.dialogwidget.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.account.AccountJobsTest;
import com.example.raccoon.dialogwidget.stub.StubServers;
import com.example.raccoon.dialogwidget.widget.weather.activity.WeatherCityActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;




import unnamed.CityAdapter;

/** City search against the replacement backend, and the pick handed back to the designer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WeatherCityActivityTest {
    /**
     * A fresh activity is built for each test in open.
     */
    private WeatherCityActivity activity;

    /**
     * The servers and sign-in come first, so the activity and its search request meet the stub
     * backend and a signed-in account.
     */
    @Before
    public void open() throws Exception {
        StubServers.start();
        AccountJobsTest.signIn("13800000016");
        activity = Robolectric.buildActivity(WeatherCityActivity.class).setup().get();
    }
    /** Runs the main looper until the search has answered (the request runs on the io scheduler). */
    private void awaitAnswer() {
        // Gives up after 5 seconds of uptime.
        long end = SystemClock.uptimeMillis() + 5000;
        // Idles the main looper on each pass so results posted from the io thread get delivered.
        // Waiting continues only while there is no adapter and the empty view is not visible, so
        // it ends at once if the empty view is still showing when this is called.
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (activity.recyclerView.getAdapter() == null && activity.emptyView.getVisibility() != View.VISIBLE
                && SystemClock.uptimeMillis() < end && sleep());
    }

    /**
     * Pauses 10 ms between passes; returns false when interrupted, which ends the wait loop.
     * Because of && ordering, it runs only when the other conditions still hold.
     */
    private static boolean sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            return false;
        }
        return true;
    }

    @Test
    public void opensEmptyAndAPickedCityGoesBackAsResult() {
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());

        activity.searchCity("朝阳");
        awaitAnswer();
        CityAdapter adapter = (CityAdapter) activity.recyclerView.getAdapter();
        assertNotNull(adapter);
        // The stub answers "朝阳" with two cities; the test uses the second one.
        assertEquals(2, adapter.getItemCount());

        RecyclerView list = activity.recyclerView;
        // The holder is created and bound directly, so no layout pass is needed to get row views.
        CityAdapter.CityHolder row = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(row, 1);
        assertEquals("朝阳", row.name.getText().toString());
        assertEquals("辽宁", row.province.getText().toString());
        // Tapping the row's button sets RESULT_OK with the city's id and name as extras and
        // finishes the screen.
        row.button.performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("101071201", result.getStringExtra("cityId"));
        assertEquals("朝阳", result.getStringExtra("cityName"));
    }

    @Test
    public void noMatchShowsTheServersMessageAndTheEmptyView() {
        activity.searchCity("不存在的地方");
        awaitAnswer();
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        assertEquals(View.GONE, activity.recyclerView.getVisibility());
        boolean told = false;
        // The message is not shown as a Toast here; it is sent as a broadcast carrying
        // "INTENT_KEY_TOAST_MSG", so the test scans every broadcast the app sent.
        for (Intent i : shadowOf(activity.getApplication()).getBroadcastIntents()) {
            told |= "没有找到相关城市".equals(i.getStringExtra("INTENT_KEY_TOAST_MSG"));
        }
        assertTrue(told);
    }
}
