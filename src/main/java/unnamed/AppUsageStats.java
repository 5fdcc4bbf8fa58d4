/*
 * Static helpers that ask UsageStatsManager for per-package foreground time over a time window and
 * wrap the answers in small value objects. All three queries go through aggregate, which merges
 * the system's records into one UsageStats per package for the window. queryAllUsage returns every
 * package the system reports. queryUsage and queryUsageStats keep only the given packages, in the
 * caller's order, and drop any without stats. Labels are always left empty.
 */
package unnamed;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Foreground time per app from UsageStatsManager. Without usage access the system answers
 * nothing, so the lists come back empty.
 */
public class AppUsageStats {

    /** Foreground time of one package (or of all, with empty names). */
    public static class UsageEntry {
        /**
         * Milliseconds in the foreground over the queried window.
         */
        public final long totalTime;
        public final String packageName;
        public final String label;

        public UsageEntry(long totalTime, String packageName, String label) {
            this.totalTime = totalTime;
            this.packageName = packageName;
            this.label = label;
        }
    }

    /** Today's foreground time of one launcher app. */
    public static class StatsItem {
        public final long usageTime;
        public final String packageName;
        public final String label;

        public StatsItem(long usageTime, String packageName, String label) {
            this.usageTime = usageTime;
            this.packageName = packageName;
            this.label = label;
        }
    }

    /** One entry per package used from start until now. */
    public static List<UsageEntry> queryAllUsage(Context context, long start) {
        List<UsageEntry> result = new ArrayList<>();
        // The list follows the map's iteration order, so it comes back unsorted.
        for (Map.Entry<String, UsageStats> e : aggregate(context, start, System.currentTimeMillis()).entrySet()) {
            // The label is always empty here; callers that need a name must load it themselves.
            result.add(new UsageEntry(e.getValue().getTotalTimeInForeground(), e.getKey(), ""));
        }
        return result;
    }

    /** Entries of the given packages that have stats between start and end, in their order. */
    public static List<UsageEntry> queryUsage(Context context, long start, long end, List<String> packages) {
        Map<String, UsageStats> stats = aggregate(context, start, end);
        List<UsageEntry> result = new ArrayList<>();
        // A package listed twice yields two entries, and a package with no stats in the window is
        // skipped, so the result can be shorter than packages.
        for (String pkg : packages) {
            UsageStats s = stats.get(pkg);
            if (s != null) {
                result.add(new UsageEntry(s.getTotalTimeInForeground(), pkg, ""));
            }
        }
        return result;
    }

    /** Today's time of each listed app that has stats. */
    public static List<StatsItem> queryUsageStats(Context context, List<ResolveInfo> infos) {
        // Midnight today in the default time zone: at 14:30 the window runs from 00:00 the same
        // day, covering the last 14.5 hours.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Map<String, UsageStats> stats = aggregate(context, calendar.getTimeInMillis(), System.currentTimeMillis());
        List<StatsItem> result = new ArrayList<>();
        // An app with several launcher activities gives one entry per ResolveInfo, each with the
        // same time.
        for (ResolveInfo info : infos) {
            String pkg = info.activityInfo.packageName;
            UsageStats s = stats.get(pkg);
            if (s != null) {
                result.add(new StatsItem(s.getTotalTimeInForeground(), pkg, ""));
            }
        }
        return result;
    }

    /**
     * All queries share this call, so an empty map from the system always flows through as empty
     * lists.
     */
    private static Map<String, UsageStats> aggregate(Context context, long start, long end) {
        UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        return manager.queryAndAggregateUsageStats(start, end);
    }
}
