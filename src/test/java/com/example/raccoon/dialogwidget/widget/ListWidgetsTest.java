/*
 * Robolectric tests that seed database rows (AppWidget, PickApps, CheckInItem, RSSItem) and
 * shadowed system services, then drive two widget list factories and two activities and check what
 * they show. Each test first saves the AppWidget row it needs with place, and hands it over either
 * by database id under "AW_PROVIDER_WIDGET_DB_ID" or as the whole object under
 * "AW_PROVIDER_WIDGET_DATA". Factories go through bind, so their lists are loaded before getCount,
 * getViewAt or their public fields are read.
 */
package com.example.raccoon.dialogwidget.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.bean.AppUsageInfo;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.CheckInItem;
import com.example.raccoon.dialogwidget.app.db.PickApps;
import com.example.raccoon.dialogwidget.app.db.RSSItem;
import com.example.raccoon.dialogwidget.widget.checkin.activity.CheckInFinishActivity;
import com.example.raccoon.dialogwidget.widget.rss.activity.RssWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.List;

import unnamed.AppUsageListFactory;
import unnamed.NotificationBoxFactory;
import unnamed.NotificationItem;
import unnamed.NotificationStore;

/** Data of the list widgets (usage grid, notification box), the finished check-in screen and the cached RSS article. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ListWidgetsTest {

    /**
     * Saves a widget row with the given appWidgetId and returns it; the save is needed because
     * callers pass getId, which the code under test uses to load the row again. The appWidgetId
     * given here must match the one on any PickApps row meant for this widget, as 31 does in the
     * usage test.
     */
    private static AppWidget place(int appWidgetId) {
        AppWidget widget = new AppWidget();
        widget.setAppWidgetId(appWidgetId);
        widget.save();
        return widget;
    }

    /**
     * Runs onCreate and then onDataSetChanged so the factory has loaded its data. It returns the
     * same object typed as the concrete factory, so tests can read fields such as appUsageList or
     * items.
     */
    private static <F extends unnamed.WidgetRemoteViewsFactory> F bind(F factory) {
        factory.onCreate();
        factory.onDataSetChanged();
        return factory;
    }

    /**
     * Makes pkg look like an installed, enabled, launchable app with today's usage of usedToday
     * milliseconds.
     */
    private static void install(Context context, String pkg, long usedToday) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.enabled = true;
        shadowOf(context.getPackageManager()).installPackage(info);
        // An icon is registered so that building a row view for this package has one to load.
        shadowOf(context.getPackageManager()).setApplicationIcon(pkg, new ColorDrawable(Color.RED));
        // A MAIN/LAUNCHER intent filter on a fake activity lets a query for launcher activities
        // resolve this package.
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(main, filter);
        UsageStatsManager m = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        // The record covers the last second before now, so a query window ending at the current
        // time includes it.
        shadowOf(m).addUsageStats(UsageStatsManager.INTERVAL_BEST,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(pkg)
                        .setFirstTimeStamp(now - 1000).setLastTimeStamp(now)
                        .setTotalTimeInForeground(usedToday).build());
    }

    @Test
    public void usageGridListsTotalFirstThenAppsOfTheWidgetsPickList() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        install(context, "a.app", 60_000);
        install(context, "b.app", 120_000);
        install(context, "c.app", 30_000);
        AppWidget widget = place(31);
        // this app's own launcher entry is listed too (no time today)
        shadowOf(context.getPackageManager()).setApplicationIcon(context.getPackageName(), new ColorDrawable(Color.RED));

        AppUsageListFactory all = bind(new AppUsageListFactory(context,
                new Intent().putExtra("AW_PROVIDER_WIDGET_DB_ID", widget.getId())));
        // Five rows: one total row, the three installed apps and this app's own launcher entry.
        assertEquals(5, all.getCount());
        assertEquals("使用总计", all.appUsageList.get(0).getLabel());
        // The total row sums every app: 60 000 + 120 000 + 30 000 = 210 000 ms.
        assertEquals(210_000, all.appUsageList.get(0).getUsageTime());
        assertNotNull(all.getViewAt(1));

        PickApps pick = new PickApps();
        pick.setAppWidgetId(31);
        // Package names in the pick list are joined with "&".
        pick.setAppList("c.app&a.app");
        pick.save();
        // With a pick list saved for appWidgetId 31, only the picked apps are listed after the
        // total row.
        List<AppUsageInfo> picked = AppUsageListFactory.loadAppUsageList(context, widget);
        assertEquals(3, picked.size());
        // The total now counts only picked apps: 30 000 + 60 000 = 90 000 ms.
        assertEquals(90_000, picked.get(0).getUsageTime());
        // The test checks only the sum of the two app rows, not which of them comes first.
        assertEquals(60_000 + 30_000, picked.get(1).getUsageTime() + picked.get(2).getUsageTime());
    }

    @Test
    public void notificationBoxShowsStoredNotificationsNewestFirst() {
        Context context = RuntimeEnvironment.getApplication();
        AppWidget widget = place(32);
        // The store is a static map, so entries from other tests are cleared first.
        NotificationStore.notifications.clear();
        NotificationStore.notifications.put("k1", new NotificationItem("早", "a.app", "1", "k1", null, null, 1000));
        NotificationStore.notifications.put("k2", new NotificationItem("晚", "b.app", "2", "k2", null, null, 5000));
        // Reusing key "k1" replaces the first entry, so two items remain, and the replaced one now
        // has the newest time, 9000.
        NotificationStore.notifications.put("k1", new NotificationItem("早改", "a.app", "3", "k1", null, null, 9000));

        NotificationBoxFactory factory = bind(new NotificationBoxFactory(context,
                new Intent().putExtra("AW_PROVIDER_WIDGET_DB_ID", widget.getId())));
        assertEquals(2, factory.getCount());
        // Items are ordered by time, newest first: 9000 before 5000.
        assertEquals("早改", factory.items.get(0).title);
        assertEquals("晚", factory.items.get(1).title);
        assertNotNull(factory.getViewAt(0));
    }

    @Test
    public void finishedCheckInScreenListsOnlyFinishedItems() {
        CheckInItem open = new CheckInItem();
        open.setTitle("跑步");
        open.save();
        CheckInItem done = new CheckInItem();
        done.setTitle("读书");
        // Status 1 with a finish time marks an item finished; the other item keeps its default
        // status and is not listed.
        done.setStatus(1);
        done.setFinishTime(System.currentTimeMillis());
        done.save();

        CheckInFinishActivity activity = Robolectric.buildActivity(CheckInFinishActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_checkin_finish);
        assertEquals(1, list.getAdapter().getItemCount());
        // Measuring and laying out the RecyclerView makes it create its child views; without this
        // getChildAt(0) has nothing to return.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        TextView title = list.getChildAt(0).findViewById(android.R.id.text1);
        assertEquals("读书", title.getText().toString());
    }

    @Test
    public void cachedArticleShowsTheStoredItemAndOpensItsLinkInTheBrowser() {
        RSSItem item = new RSSItem();
        item.setLink("http://127.0.0.1/a1");
        item.setTitle("第一篇");
        item.setDescription("<p>正文</p><img src=\"http://127.0.0.1/i.png\">");
        item.save();
        // The article is looked up by the link under "URL_INTENT_KEY", which must equal the saved
        // item's link.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RssWebActivity.class)
                .putExtra("URL_INTENT_KEY", "http://127.0.0.1/a1")
                .putExtra("AW_PROVIDER_WIDGET_DATA", place(33));
        RssWebActivity activity = Robolectric.buildActivity(RssWebActivity.class, intent).setup().get();
        assertEquals("第一篇", ((TextView) activity.findViewById(R.id.rss_web_title)).getText().toString());
        // The page is fed to the WebView with loadDataWithBaseURL; the HTML holds the item's
        // description plus a max-width:100% rule, so images fit the screen width.
        String html = shadowOf(activity.webView).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("正文"));
        assertTrue(html.contains("max-width:100%"));

        // The browser button starts an ACTION_VIEW intent for the item's link and finishes the
        // screen.
        activity.findViewById(R.id.btn_open_in_browser).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1/a1", view.getDataString());
        assertTrue(activity.isFinishing());

        // without the widget the screen closes at once
        RssWebActivity bare = Robolectric.buildActivity(RssWebActivity.class,
                new Intent().putExtra("URL_INTENT_KEY", "http://127.0.0.1/a1")).setup().get();
        assertTrue(bare.isFinishing());
        // an article that a refresh removed: the screen closes too
        RssWebActivity removed = Robolectric.buildActivity(RssWebActivity.class,
                new Intent(intent).putExtra("URL_INTENT_KEY", "http://127.0.0.1/gone")).setup().get();
        // The copied intent keeps the widget extra, so only the unknown link makes this screen
        // close.
        assertTrue(removed.isFinishing());
    }
}
