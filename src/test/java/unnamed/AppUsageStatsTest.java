/*
 * Robolectric tests for AppUsageStats. They add usage records to the shadowed UsageStatsManager
 * and check the foreground time that the three queries return: by package names, for all packages
 * since a start time, and for launcher ResolveInfo entries.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Usage time as the usage-stats widgets read it (ChipUsageStatsView, AppUsageListFactory). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppUsageStatsTest {

    /**
     * Adds one usage record for pkg that starts at begin, spans one second, and has the given
     * foreground milliseconds.
     */
    private static void add(UsageStatsManager m, String pkg, long begin, long foreground) {
        shadowOf(m).addUsageStats(UsageStatsManager.INTERVAL_BEST,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(pkg)
                        .setFirstTimeStamp(begin).setLastTimeStamp(begin + 1000)
                        .setTotalTimeInForeground(foreground).build());
    }

    @Test
    public void foregroundTimeOfAskedPackagesWithStatsAndOfAll() {
        Context context = RuntimeEnvironment.getApplication();
        UsageStatsManager m = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        add(m, "a.app", now - 60_000, 1500);
        add(m, "b.app", now - 30_000, 2000);

        // Only asked packages that have stats are answered; "none.app" has none and gives no
        // entry, not a zero entry.
        List<AppUsageStats.UsageEntry> one = AppUsageStats.queryUsage(context, now - 120_000, now,
                Arrays.asList("a.app", "none.app"));
        assertEquals(1, one.size());
        assertEquals("a.app", one.get(0).packageName);
        assertEquals(1500, one.get(0).totalTime);

        long total = 0;
        // Covers every package with stats since the start time: 1500 + 2000 = 3500 ms.
        for (AppUsageStats.UsageEntry e : AppUsageStats.queryAllUsage(context, now - 120_000)) {
            total += e.totalTime;
        }
        assertEquals(3500, total);

        // This query takes the package name from each ResolveInfo's activityInfo, as a launcher
        // query would return it.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "b.app";
        List<AppUsageStats.StatsItem> items = AppUsageStats.queryUsageStats(context, Collections.singletonList(info));
        assertEquals(2000, items.get(0).usageTime);
    }

    @Test
    public void withoutStatsNothingIsAnswered() {
        Context context = RuntimeEnvironment.getApplication();
        // Nothing was added in this test, so the query returns an empty list.
        assertTrue(AppUsageStats.queryUsage(context, 0, System.currentTimeMillis(),
                Collections.singletonList("a.app")).isEmpty());
    }
}
