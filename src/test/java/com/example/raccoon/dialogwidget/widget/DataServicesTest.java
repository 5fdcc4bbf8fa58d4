/*
 * Starts the data services of the one-view widgets with the intent their views send, and checks
 * what they store and which toast they broadcast. OneDataService is run once against StubServers
 * and once with its host redirected to a closed port; the second run must keep the old text and
 * report an error. WeatherDataService is run to show that it throws during its database lookup and
 * writes nothing. Each service's onHandleIntent is called directly, so the work runs on the test
 * thread and is finished before the checks.
 */
package com.example.raccoon.dialogwidget.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteException;

import com.example.raccoon.dialogwidget.app.activity.WidgetSetupTest;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.Weather;
import com.example.raccoon.dialogwidget.stub.StubServers;
import com.example.raccoon.dialogwidget.widget.one.datasource.OneDataService;
import com.example.raccoon.dialogwidget.widget.weather.datasource.WeatherDataService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.WidgetType;

/** Data services of the single-view widgets, started with the intent their views send. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataServicesTest {

    /**
     * INTENT_SHOE_UPDATE_TOAST (spelled as the services read it) set to true asks the service to
     * report its outcome as a toast broadcast.
     */
    private static Intent widgetIntent(AppWidget widget, boolean toast) {
        return new Intent().putExtra("AW_PROVIDER_WIDGET_DATA", widget)
                .putExtra("INTENT_SHOE_UPDATE_TOAST", toast);
    }

    private static boolean toastSent(String message) {
        Application app = RuntimeEnvironment.getApplication();
        // Toasts arrive as broadcasts, so the shadow's recorded broadcast list is scanned for the
        // toast action carrying exactly this message.
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if ("ACTION_TOAST_MESSAGE".equals(i.getAction())
                    && message.equals(i.getStringExtra("INTENT_KEY_TOAST_MSG"))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void quoteIsStoredOnAFreshWidget() throws Exception {
        StubServers.start();
        // placeAs sets the widget up as WidgetType.ONE the way the type picker would, before the
        // service runs.
        AppWidget widget = WidgetSetupTest.placeAs(WidgetType.ONE);

        Intent intent = widgetIntent(widget, true);
        Robolectric.buildIntentService(OneDataService.class, intent).create().get().onHandleIntent(intent);

        // The row is read back from the database because the service writes there, not into the
        // local widget object.
        AppWidget stored = AppWidget.findByAppWidgetId(widget.getAppWidgetId(), true);
        // a quote of one of its types, all of them at first
        assertFalse(stored.getWidgetFeature().getChatContent().isEmpty());
        assertFalse(stored.getWidgetFeature().getHitokotoAnother().isEmpty());
        assertTrue(stored.getUpdateTime() > 0);
        assertTrue(toastSent("数据更新成功"));
    }

    @Test
    public void quoteServiceDownKeepsTheTextAndTellsWhy() {
        // The quote host is read from this system property; pointing it at loopback port 1 makes
        // the request fail to connect.
        String key = "dialogwidget.host.v1.hitokoto.cn";
        String before = System.getProperty(key);
        System.setProperty(key, "http://127.0.0.1:1");
        try {
            AppWidget widget = new AppWidget();
            widget.setAppWidgetId(32);
            widget.getWidgetFeature().setChatContent("旧");
            // The save must succeed so the service finds the existing text that it is expected to
            // keep.
            assertTrue(widget.save());

            Intent intent = widgetIntent(widget, true);
            Robolectric.buildIntentService(OneDataService.class, intent).create().get().onHandleIntent(intent);

            assertEquals("旧", AppWidget.findByAppWidgetId(32, true).getWidgetFeature().getChatContent());
            boolean told = false;
            for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
                String msg = i.getStringExtra("INTENT_KEY_TOAST_MSG");
                // Any broadcast whose message starts with 数据源异常( followed by the reason counts as
                // the service telling why.
                told |= msg != null && msg.startsWith("数据源异常(");
            }
            assertTrue(told);
        } finally {
            if (before == null) {
                System.clearProperty(key);
            } else {
                System.setProperty(key, before);
            }
        }
    }

    /** Its cache lookup's where clause is a hidden string: the job stops there, before any request. */
    @Test
    public void weatherStopsAtItsHiddenLookupAndStoresNothing() {
        AppWidget widget = new AppWidget();
        widget.setAppWidgetId(33);
        // A city id and name are set so the service gets as far as its cache lookup.
        widget.getWidgetFeature().setCityId("101010100");
        widget.getWidgetFeature().setCity("北京");
        assertTrue(widget.save());

        Intent intent = widgetIntent(widget, true);
        try {
            // The SQLiteException escapes onHandleIntent uncaught, so the test must catch it to
            // carry on.
            Robolectric.buildIntentService(WeatherDataService.class, intent).create().get().onHandleIntent(intent);
            fail();
        } catch (SQLiteException expected) {
            // "SELECT ... WHERE  ..." with the empty hidden clause
        }
        // Neither a Weather row nor a weather update time is written, so the failed run leaves the
        // stored state unchanged.
        assertNull(LitePal.findFirst(Weather.class));
        assertEquals(0, AppWidget.findByAppWidgetId(33, true).getWidgetFeature().getWeatherUpdateTime());
    }
}
