/*
 * Stores a to-do entry as a LitePal row grouped under a guid, with a title, a manual sort
 * position, a status, a calendar time, and creation and finish times. getList returns one group in
 * display order.
 */
package com.example.raccoon.dialogwidget.app.db;

import java.util.List;

import org.litepal.LitePal;
import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

import unnamed.StringHelper;

public class ToDoItem extends LitePalSupport {
    @Column(nullable = false)
    private String guid;
    private String title;
    private long id;
    private int sort;
    /**
     * Defaults to 0, which getList's ascending status order places ahead of any higher value.
     */
    private int status = 0;

    public int getSort() {
        return sort;
    }

    public ToDoItem setSort(int sort) {
        this.sort = sort;
        return this;
    }

    /**
     * 日历显示 日期（这个时间点）
     */
    private long calendarTime;

    private long createTime = StringHelper.now();
    private long finishTime;

    public long getCalendarTime() {
        return calendarTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public String getGuid() {
        return guid;
    }

    public long getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setCalendarTime(long calendarTime) {
        this.calendarTime = calendarTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Leaves out sort and calendarTime. Each label literal is passed to the call that appends
        // the previous field's value.
        final StringBuilder sb = StringHelper.newBuilder("ToDoItem{id=");
        sb.append(id);
        sb.append(", guid='");
        StringHelper.appendField(sb, guid, '\'', ", title='");
        StringHelper.appendField(sb, title, '\'', ", status=");
        return sb.append(status).append(", createTime=").append(createTime).append(", finishTime=")
                .append(finishTime).append('}').toString();
    }

    /**
     * Selects one guid's items, then sorts by status ascending, sort ascending and createTime
     * descending. Two status-0 items with sort 1 and 2 come out as 1 then 2, and items equal on
     * both come newest first. The SQL spells createtime in lower case, which still matches because
     * SQLite column names are case-insensitive.
     */
    public static List<ToDoItem> getList(String calendarGuid) {
        return LitePal.where("guid = ?", calendarGuid)
                .order("status asc , sort asc , createtime desc")
                .find(ToDoItem.class);
    }
}
