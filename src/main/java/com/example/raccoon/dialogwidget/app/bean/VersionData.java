/*
 * Holds a version text and an update log. It decides whether that version is newer than the
 * installed one by comparing dotted numbers part by part.
 */
package com.example.raccoon.dialogwidget.app.bean;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The newest version found on the app's download page and its update log.
 */
public class VersionData {
    /**
     * Matches a run of digits followed by optional dot-separated digit groups, such as 1, 1.2 or
     * 10.0.3.
     */
    private static final Pattern VERSION = Pattern.compile("\\d+(\\.\\d+)*");

    /** The page's version text, e.g. "1.2.3". */
    private String versionName;
    private String updateLog;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    /** True when the page's version is higher than the installed one; false when either is unknown. */
    public boolean isHashNewVersion() {
        // Stays null if the lookup fails; compare then returns 0, which reports no update.
        String installed = null;
        try {
            // Gets the running application through ActivityThread by reflection, so no Context has
            // to be passed in.
            Context app = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException | RuntimeException e) {
            e.printStackTrace();
        }
        return compare(versionName, installed) > 0;
    }

    /** Compares the first dotted numbers in a and b part by part; 0 when either has none. */
    static int compare(String a, String b) {
        Matcher ma = a == null ? null : VERSION.matcher(a);
        Matcher mb = b == null ? null : VERSION.matcher(b);
        // find() takes the first match in the text, so "v1.2 beta" compares as 1.2.
        if (ma == null || mb == null || !ma.find() || !mb.find()) {
            return 0;
        }
        String[] pa = ma.group().split("\\.");
        String[] pb = mb.group().split("\\.");
        // A missing part counts as 0, so 1.2 equals 1.2.0. Parts compare as numbers, not text, so
        // 1.10 is higher than 1.9.
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            long x = i < pa.length ? Long.parseLong(pa[i]) : 0;
            long y = i < pb.length ? Long.parseLong(pb[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }
}
