/*
 * Immutable value that holds one app's label, package name, icon and usage time. Ordering looks at
 * usage time alone.
 */
package com.example.raccoon.dialogwidget.app.bean;

import android.graphics.Bitmap;

/**
 * One app's usage time for the app usage widget; sorting puts the most used app first.
 */
public class AppUsageInfo implements Comparable<AppUsageInfo> {
    private final String label;
    private final String packageName;
    private final Bitmap icon;
    /** ms */
    private final long usageTime;

    public AppUsageInfo(String label, String packageName, Bitmap icon, long usageTime) {
        this.label = label;
        this.packageName = packageName;
        this.icon = icon;
        this.usageTime = usageTime;
    }

    public String getLabel() {
        return label;
    }

    public String getPackageName() {
        return packageName;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public long getUsageTime() {
        return usageTime;
    }

    @Override
    public int compareTo(AppUsageInfo o) {
        // The arguments are swapped to sort in descending order: o at 5000 ms against this at 3000
        // ms gives a positive result, so this goes after o. Long.compare cannot overflow the way a
        // subtraction cast to int could. Equal times give 0.
        return Long.compare(o.usageTime, usageTime);
    }
}
