/*
 * Immutable data for one calendar cell, set once through the constructor. It holds the day and
 * lunar day labels, whether the day belongs to the month shown, its midnight time and its to-do
 * count.
 */
package com.example.raccoon.dialogwidget.app.bean;

/**
 * One day cell of the calendar widget.
 */
public class CalendarItem {
    private String day;
    private String lunarDay;
    private boolean currentMonth;
    /** local midnight of the day */
    private long time;
    private int todoCount;

    public CalendarItem(String day, String lunarDay, boolean currentMonth, long time, int todoCount) {
        this.day = day;
        this.lunarDay = lunarDay;
        this.currentMonth = currentMonth;
        this.time = time;
        this.todoCount = todoCount;
    }

    public String getDay() {
        return day;
    }

    public String getLunarDay() {
        return lunarDay;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public long getTime() {
        return time;
    }

    public int getTodoCount() {
        return todoCount;
    }
}
