/*
 * Shows a chip with an app's icon and its usage time, or the total over all apps, formatted by a
 * user pattern. refreshUsageStats queries usage from WidgetUtils.getStartTime, stores the text on
 * the widget's WidgetFeature, saves it and redraws. updateViews only reads that stored text, so
 * the displayed text changes only after a refresh. A frame click refreshes or asks for usage
 * access, and an icon click opens DrawboardActivity with the package name carried by the intent
 * built in bindClickIntents.
 */
package com.example.raccoon.dialogwidget.widget.chipusagestats;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.TypedValue;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.DrawboardActivity;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import unnamed.AppUsageStats;
import unnamed.IconCache;
import unnamed.ImageLoader;
import unnamed.WidgetMappings;
import unnamed.WidgetPendingIntentUpdater;
import unnamed.WidgetType;
import unnamed.WidgetUtils;

public class ChipUsageStatsView extends WidgetPendingIntentUpdater {

    public ChipUsageStatsView(Context context, AppWidget appWidget) {
        super(context, WidgetMappings.chipCountIconId(WidgetMappings.chipTextDirectionFromKey(appWidget.getWidgetStyle().getDirection() + "")), appWidget);
    }

    @Override
    public void handleClick(int fromId, Intent args) {

        switch (fromId) {
            case R.id.widget_chip_icon:
                // The extra is the one placed on the icon intent in bindClickIntents.
                String packageName = args.getStringExtra("packageName");
                DrawboardActivity.startWithPackage(context, packageName);
                break;

            case R.id.widget_frame:
                // Without usage access, the request is launched and the method returns before
                // refreshing, so no success toast is shown.
                if (!WidgetUtils.hasUsageAccess(context)) {
                    WidgetUtils.requestUsageAccess(context);
                    FrameWorkWidget.showToast(context, "请允许会话微件获取【使用情况访问权限】");
                    return;
                }
                refreshUsageStats();
                FrameWorkWidget.showToast(context, "数据已刷新");
                break;
        } }

    /**
     * 用来获取应用的使用情况
     */
    public final void refreshUsageStats() {
        WidgetFeature features = widget.getWidgetFeature();

        // The finally block saves and redraws on every path, including the early returns, so the
        // access and no-app messages also reach the screen.
        try{
            if (!WidgetUtils.hasUsageAccess(context)) {
                features.setChatContent("未获得【使用情况访问权限】");
                return;
            }

            if (TextUtils.isEmpty(features.getPackageName())) {
                features.setChatContent("(未选择应用)");
                return;
            }

            AppUsageStats.UsageEntry usageEntry;
            //特殊情况：所有应用
            if ("com.example.raccoon.dialogwidget.all_usage".equals(features.getPackageName())) {
                long usage_total = 0;
                // Sums totalTime over every entry. For example, entries of 600 and 300 give 900,
                // which is wrapped in an entry with empty strings so the formatting below treats
                // both branches alike.
                for (AppUsageStats.UsageEntry entry : AppUsageStats.queryAllUsage(context, WidgetUtils.getStartTime())) {
                    usage_total += entry.totalTime;
                }
                usageEntry = new AppUsageStats.UsageEntry(usage_total, "", "");
            } else {
                ArrayList<String> packages = new ArrayList<>(1);
                packages.add(features.getPackageName());
                // The query runs from the start time to now for this one package, and an empty
                // list makes usageEntry null.
                List<AppUsageStats.UsageEntry> entries = AppUsageStats.queryUsage(context, WidgetUtils.getStartTime(), System.currentTimeMillis(), packages);
                usageEntry = entries.isEmpty() ? null : entries.get(0);
            }

            // The format gets one string, the formatted duration or "(无数据)". If formatting
            // throws, the stored text becomes the error message.
            try {
                features.setChatContent(
                        String.format(features.getAppUsageFormat(),
                                usageEntry != null ? WidgetUtils.formatDuration(usageEntry.totalTime) : "(无数据)"));
            } catch (Exception e) {
                features.setChatContent("表达式填写错误");
            }
        }finally {
            // Writes the changed feature back under its id before the view is rebuilt from it.
            features.update(features.getId());
            FrameWorkWidget.updateWidgetView(context,widget);
        }
    }

    @Override
    public void handleTap(int fromId, Intent args) {
        // Taps go through the inherited refresh rather than re-querying usage here.
        refresh();
    }

    @Override
    public void updateViews() {
        WidgetStyle widgetStyle = widget.getWidgetStyle();
        WidgetFeature features = widget.getWidgetFeature();
        //背景颜色（气泡颜色）
        setBackgroundFromColor(widgetStyle.getBubbleColor());
        //字体
        setTextColorHex(R.id.widget_chip_content, widgetStyle.getFontColor());
        //字体大小
        this.setTextViewTextSize(R.id.widget_chip_content, TypedValue.COMPLEX_UNIT_SP, widgetStyle.getFontSize());
        //气泡对齐
        setIntProperty2(R.id.widget_frame, widgetStyle.getGravity());


        // The all-apps key has no installed package, so a bundled drawable is shown as its icon.
        if ("com.example.raccoon.dialogwidget.all_usage".equals(features.getPackageName())) {
            setImageViewResource(R.id.widget_chip_icon, R.drawable.ic_icon_lollipop);
        } else {
            try {
                IconCache cache = new IconCache(context);
                String iconpack = widgetStyle.getIconPkgName();
                String[] strs = {features.getPackageName()};
                List<String> packages = new ArrayList<>(Arrays.asList(strs));

                //从实际的包名中找实际的应用程序的图标
                Map<String, IconCache.IconPack> app_icon_packs = cache.getIconPacks();
                // If the style names no known icon pack, the lookup returns null and the default
                // entries for the single package are used.
                IconCache.IconPack pack =  app_icon_packs.get(iconpack);
                Map<String, IconCache.IconEntry> icons = (pack != null) ?
                        cache.getIconEntries(pack, packages) :
                        cache.getDefaultIconEntries(packages);
                IconCache.IconEntry entry = icons.get(features.getPackageName());
                // get() blocks until the bitmap loads. A missing entry or a failed load throws,
                // and the catch shows the default icon.
                Bitmap bitmap = ImageLoader.with(context).asBitmap().load(entry.getIconPath()).apply().submit().get();
                setBitmapOrResource(context ,R.id.widget_chip_icon , bitmap , R.drawable.ic_default_icon);
            } catch (Exception e) {
                setImageFromResource(context, R.id.widget_chip_icon, R.drawable.ic_default_icon);
            }
        }

        // Shows whatever text the last refreshUsageStats stored, not a fresh query.
        this.setHtmlText(R.id.widget_chip_content, features.getChatContent(), widgetStyle.getFontType());
    }

    @Override
    public void bindClickIntents() {
        WidgetFeature features = widget.getWidgetFeature();
        Intent event = new Intent();
        // The icon intent carries the package name that handleClick reads for the icon case.
        event.putExtra("packageName", features.getPackageName());

        setClickPendingIntent(context, R.id.widget_chip_icon, event);
        setClickPendingIntent(context, R.id.widget_frame, new Intent());
        setClickPendingIntent(context, R.id.widget_chip_function, new Intent());
        setClickPendingIntent(context, R.id.widget_chip_function, new Intent());
    }

    @Override
    public void notifyDataChanged() {
    }

    @Override
    public void setupEmptyView() {
    }

    @Override
    public void onWidgetIntent(Intent intent) {
        // Re-queries usage, and the finally block in refreshUsageStats redraws the widget.
        refreshUsageStats();
    }

    @Override
    public void onUpdate(Intent intent, WidgetType widgetType) {
        // Framework updates also re-query usage so the stored text follows current stats.
        refreshUsageStats();
    }


}
