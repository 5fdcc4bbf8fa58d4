/*
 * Immutable cell data for the check-in calendar, set once by the constructor. It holds two labels,
 * the day's midnight time, and flags for checked in, start day and today that the view can
 * combine.
 */
package com.example.raccoon.dialogwidget.app.bean;

/**
 * One cell of the check-in calendar; blank filler cells have an empty day.
 */
public class CheckInCalendarItem {
    private String day;
    /** lunar day or solar term */
    private String label;
    /** local midnight of the day */
    private long time;
    private boolean checkedIn;
    /** the day the item was created */
    private boolean startDay;
    private boolean today;

    public CheckInCalendarItem(String day, String label, long time, boolean checkedIn, boolean startDay, boolean today) {
        this.day = day;
        this.label = label;
        this.time = time;
        this.checkedIn = checkedIn;
        this.startDay = startDay;
        this.today = today;
    }

    public String getDay() {
        return day;
    }

    public String getLabel() {
        return label;
    }

    public long getTime() {
        return time;
    }

    public boolean isCheckedIn() {
        return checkedIn;
    }

    public boolean isStartDay() {
        return startDay;
    }

    public boolean isToday() {
        return today;
    }
}
