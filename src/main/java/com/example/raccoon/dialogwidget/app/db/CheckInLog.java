/*
 * LitePal row holding one year of check-ins as text. initLog is the empty year that a new row
 * starts from. A reader splits log at the commas to get a month, then checks the character at the
 * day's index against CHECK_IN.
 */
package com.example.raccoon.dialogwidget.app.db;

import org.litepal.crud.LitePalSupport;

/**
 * One year of check-ins of the CheckInItem whose uid is guid.
 */
public class CheckInLog extends LitePalSupport {
    private long id;
    /** CheckInItem.uid */
    private String guid;
    /** server id of this log */
    private String uid;
    private int year;
    /** 12 comma-separated months, char [day] of a month is CHECK_IN when checked in */
    private String log;

    public static final char CHECK_IN = '1';
    /** The log of a year with no check-in: 12 months of 32 '0' (index 0 unused, days 1..31). */
    public static String initLog;

    static {
        StringBuilder month = new StringBuilder();
        // 32 characters per month, so a day number can index its own character directly.
        for (int i = 0; i < 32; i++) {
            month.append('0');
        }
        StringBuilder log = new StringBuilder();
        for (int i = 0; i < 12; i++) {
            // The comma goes before every month except the first, giving 12 × 32 zeros and 11
            // commas, 395 characters in all.
            log.append(i == 0 ? "" : ",").append(month);
        }
        initLog = log.toString();
    }

    public long getId() {
        return id;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }
}
