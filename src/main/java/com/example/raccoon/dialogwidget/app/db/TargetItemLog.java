/*
 * Records one change to a target as a LitePal row: an added amount, an optional remark and a
 * creation time. It is tied to its target through targetGuid, which matches the guid of a
 * TargetItem. queryTargetLogs reads all entries for one target.
 */
package com.example.raccoon.dialogwidget.app.db;

import java.util.List;

import org.litepal.LitePal;
import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

import unnamed.StringHelper;

public class TargetItemLog extends LitePalSupport {
    /**
     * 记录文字
     */
    private String remark;
    /**
     * 记录增加数字
     */
    private long addNum;
    /**
     * Required column; without it a log belongs to no target and cannot be stored.
     */
    @Column(nullable = false)
    private String targetGuid;
    private long id;
    private long createTime = StringHelper.now();

    public long getAddNum() {
        return addNum;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public String getRemark() {
        return remark;
    }

    public String getTargetGuid() {
        return targetGuid;
    }

    public void setAddNum(long addNum) {
        this.addNum = addNum;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTargetGuid(String targetGuid) {
        this.targetGuid = targetGuid;
    }

    /**
     * Filters on targetGuid and sorts by createTime descending, so the newest entry comes first; a
     * guid with no entries yields an empty list.
     */
    public static List<TargetItemLog> queryTargetLogs(String targetGuid) {
        return LitePal.where("targetGuid = ?", targetGuid).order("createTime desc").find(TargetItemLog.class);
    }
}
