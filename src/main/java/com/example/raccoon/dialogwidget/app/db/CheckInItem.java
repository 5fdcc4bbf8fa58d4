/*
 * LitePal row for a check-in item. getList reads every item in display order, and the setters let
 * server values be copied in before a save.
 */
package com.example.raccoon.dialogwidget.app.db;

import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

/**
 * A check-in habit synced from the server; its uid is the guid of its CheckInLog rows.
 */
public class CheckInItem extends LitePalSupport {
    private long id;
    /** server id */
    private String uid;
    private String title;
    /** 1: finished */
    private int status;
    /** manual position (ListSortActivity) */
    private int sort;
    /**
     * Set when the object is built, so an item made without setCreateTime is dated now;
     * setCreateTime can overwrite it.
     */
    private long createTime = System.currentTimeMillis();
    /** 0 until finished */
    private long finishTime;

    /** All items, by manual position, then newest created first. */
    public static List<CheckInItem> getList() {
        // An empty where() applies no filter. Items with equal sort values, such as the default 0
        // of every item never moved, fall back to newest created first.
        return LitePal.where().order("sort asc , createtime desc").find(CheckInItem.class);
    }

    public long getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }
}
