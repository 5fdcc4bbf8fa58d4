/*
 * Immutable row data made from a stored CheckInItem plus two values computed elsewhere: a count of
 * days and a flag for today. All three are set once through the constructor.
 */
package com.example.raccoon.dialogwidget.app.bean;

import com.example.raccoon.dialogwidget.app.db.CheckInItem;

/**
 * One row of the check-in widget: an item, how often it was checked in, and whether today.
 */
public class CheckInData {
    private CheckInItem checkInItem;
    private int checkInCountDay;
    private boolean checkInToday;

    public CheckInData(CheckInItem checkInItem, int checkInCountDay, boolean checkInToday) {
        this.checkInItem = checkInItem;
        this.checkInCountDay = checkInCountDay;
        this.checkInToday = checkInToday;
    }

    public CheckInItem getCheckInItem() {
        return checkInItem;
    }

    public int getCheckInCountDay() {
        return checkInCountDay;
    }

    public boolean isCheckInToday() {
        return checkInToday;
    }
}
