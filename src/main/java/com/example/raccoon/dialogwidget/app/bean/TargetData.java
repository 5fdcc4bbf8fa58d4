/*
 * Pairs a target with its log list. Set the target first, then setTargetItemLogList reads the logs
 * by the target's uid, and getCurrentNum adds them up.
 */
package com.example.raccoon.dialogwidget.app.bean;

import com.example.raccoon.dialogwidget.app.db.TargetItem;
import com.example.raccoon.dialogwidget.app.db.TargetItemLog;

import java.util.ArrayList;
import java.util.List;

/**
 * A target with its progress logs, as the target screen shows it.
 */
public class TargetData {
    private TargetItem targetItem;
    /**
     * Empty until setTargetItemLogList runs, so getCurrentNum returns 0 before that.
     */
    private List<TargetItemLog> targetItemLogList = new ArrayList<>();

    public TargetItem getTargetItem() {
        return targetItem;
    }

    public void setTargetItem(TargetItem targetItem) {
        this.targetItem = targetItem;
    }

    public List<TargetItemLog> getTargetItemLogList() {
        return targetItemLogList;
    }

    /** Reads the logs of the target (keyed by its uid, as AddProgressClickListener writes them), newest first. */
    public void setTargetItemLogList() {
        // Needs targetItem to be set first; with a null target this call throws
        // NullPointerException. The new list replaces the old one.
        targetItemLogList = TargetItemLog.queryTargetLogs(targetItem.getUid());
    }

    /** The progress so far: the sum of the logs' added numbers. */
    public long getCurrentNum() {
        long sum = 0;
        for (TargetItemLog log : targetItemLogList) {
            // Adds up in a long; for example, logs adding 3, 5 and 2 give 10, and no logs give 0.
            sum += log.getAddNum();
        }
        return sum;
    }
}
