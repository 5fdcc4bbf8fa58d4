/*
 * Builds the rows shown by an app-usage widget list and serves them to the widget host.
 * refreshData replaces appUsageList through loadAppUsageList, which picks a base set of apps from
 * the widget style's show type and narrows it to the packages stored for this widget id.
 * buildAppUsageList then joins each app with its usage stats, icon-pack bitmap and label, sorts
 * the rows and puts a total row first. getDataCount and getItemView read the list left by the last
 * refresh.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.appcompat.content.res.AppCompatResources;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.bean.AppUsageInfo;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.PickApps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.litepal.LitePal;

public class AppUsageListFactory extends WidgetRemoteViewsFactory {

    /**
     * Replaced wholesale on each refresh, so positions passed to getItemView refer to the list
     * from the latest refreshData call.
     */
    public List<AppUsageInfo> appUsageList = new ArrayList<>();

    public AppUsageListFactory(Context context, Intent intent) {
        super(context, intent);
    }

    @Override
    public void refreshData() {
        appUsageList = loadAppUsageList(context, widget);
    }

    @Override
    public int getDataCount() {
        return appUsageList.size();
    }

    @Override
    public RemoteViews getItemView(int i) {
        // A fresh view is built for every position; its row is set before bindViews so binding
        // sees the data.
        AppUsageRemoteView view = new AppUsageRemoteView(context, widget);
        view.appUsageInfo = appUsageList.get(i);
        view.bindViews();
        return view;
    }

    public static List<AppUsageInfo> loadAppUsageList(Context context, AppWidget widget) {
        List<ResolveInfo> infos;
        // Show type 1 keeps launcher apps with a non-zero icon resource that pass shouldShowApp, 2
        // uses the secondary set, and any other value falls back to the default set.
        int appListShowType = widget.getWidgetStyle().getAppListShowType();
        switch (appListShowType) {
            case 1:
                List<ResolveInfo> allApps = WidgetUtils.getAllLauncherApps(context);
                List<ResolveInfo> filtered = new ArrayList<>();
                for (ResolveInfo resolveInfo : allApps) {
                    ApplicationInfo applicationInfo = resolveInfo.activityInfo.applicationInfo;
                    if (applicationInfo.icon != 0 && WidgetUtils.shouldShowApp(applicationInfo)) {
                        filtered.add(resolveInfo);
                    }
                }
                infos = filtered;
                break;
            case 2:
                infos = WidgetUtils.getSecondaryApps(context);
                break;
            default:
                infos = WidgetUtils.getDefaultApps(context);
                break;
        }

        // 限定显示列表
        PickApps pickApps = LitePal.where("appWidgetId = ?", widget.getAppWidgetId() + "").findFirst(PickApps.class);
        List<ResolveInfo> pickedInfos;
        // The stored list is package names joined by '&', e.g. "a.b&c.d" gives the set {a.b, c.d}.
        // Rows keep the order of infos, and stored names with no matching app are dropped. A
        // missing record or an empty string leaves infos unfiltered.
        if (pickApps != null && !TextUtils.isEmpty(pickApps.getAppList())) {
            pickedInfos = new ArrayList<>();
            String[] packages = pickApps.getAppList().split("\\&");
            Set<String> set = new HashSet<>(Arrays.asList(packages));
            for (ResolveInfo resolveInfo : infos) {
                if (set.contains(resolveInfo.activityInfo.packageName)) {
                    pickedInfos.add(resolveInfo);
                }
            }
        } else {
            pickedInfos = infos;
        }

        return buildAppUsageList(context, widget, pickedInfos);
    }

    public static List<AppUsageInfo> buildAppUsageList(Context context, AppWidget widget, List<ResolveInfo> infos) {
        List<AppUsageInfo> result = new LinkedList<>();
        // Stats are queried once for all apps, then matched per package by a linear scan below
        // where the first item with that package wins.
        List<AppUsageStats.StatsItem> methodResult = AppUsageStats.queryUsageStats(context, infos);
        String iconPkgName = widget.getWidgetStyle().getIconPkgName();
        IconCache iconCache = new IconCache(context);
        List<String> targetPkgNames = new ArrayList<>();
        for (ResolveInfo resolveInfo : infos) {
            targetPkgNames.add(resolveInfo.activityInfo.applicationInfo.packageName);
        }
        Map<String, IconCache.IconData> allIconNameMappingData = iconCache.loadIconDataMap();
        // Uses the icon pack named in the widget style when its data is known, otherwise the
        // default icon entries.
        IconCache.IconData iconData = allIconNameMappingData.get(iconPkgName);
        Map<String, IconCache.IconEntry> iconDataMappingEntry;
        if (iconData != null) {
            iconDataMappingEntry = iconCache.getIconEntries(iconData, targetPkgNames);
        } else {
            iconDataMappingEntry = iconCache.getDefaultIconEntries(targetPkgNames);
        }

        long totalStats = 0;

        for (ResolveInfo resolveInfo : infos) {
            String packageName = resolveInfo.activityInfo.applicationInfo.packageName;
            AppUsageStats.StatsItem matched = null;
            for (int i = 0; i < methodResult.size(); i++) {
                if (methodResult.get(i).packageName.equals(packageName)) {
                    matched = methodResult.get(i);
                    break;
                }
            }
            // Apps with no stats item get a zero-usage item, so they still appear and add nothing
            // to the total.
            if (matched == null) {
                matched = new AppUsageStats.StatsItem(0, "", "");
            }
            totalStats += matched.usageTime;

            IconCache.IconEntry iconEntry = iconDataMappingEntry.get(packageName);

            PackageManager packageManager = context.getPackageManager();
            String appLabel;
            try {
                appLabel = packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)).toString();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                appLabel = "";
            }

            Bitmap icon = iconEntry.getBitmap();
            long usageValue = matched.usageTime;
            result.add(new AppUsageInfo(appLabel, packageName, icon, usageValue));
        }
        // Sorted by AppUsageInfo's own ordering before the total row is inserted, so the total
        // always stays at index 0.
        Collections.sort(result);

        Drawable drawable = AppCompatResources.getDrawable(context, R.drawable.ic_usage_total);
        Bitmap bitmap;
        if (drawable == null) {
            bitmap = null;
        } else {
            // The drawable is drawn at its intrinsic size into an ARGB bitmap; a missing resource
            // gives a null icon.
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        // The total row has an empty package name and the sum of all usage values, e.g. apps with
        // 10, 0 and 5 give 15.
        result.add(0, new AppUsageInfo("使用总计", "", bitmap, totalStats));

        return result;
    }

}
