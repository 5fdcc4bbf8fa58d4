/*
 * Stores a counted goal as a LitePal row: a title, a unit, target and current counts, and a guid
 * that log rows point at. It can also travel between components as a Parcelable. New instances get
 * a generated uid and a creation time from their field initializers. getTargetItemLog hands out an
 * unsaved log already linked by guid. The parcel writer and the parcel constructor must list the
 * same nine fields in the same order, or each read lands in the wrong field.
 */
package com.example.raccoon.dialogwidget.app.db;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

import unnamed.IdGenerator;
import unnamed.StringHelper;

public class TargetItem extends LitePalSupport implements Parcelable {
    private String title;
    private String unit;
    /**
     * Non-null column, so a row cannot be stored without a guid; logs find their target by this
     * value.
     */
    @Column(nullable = false)
    private String guid;
    private String encourage;
    private long targetNum;
    private long currentNum;
    private long id;
    private String uid = IdGenerator.generate("target");
    private long createTime = StringHelper.now();

    public long getCreateTime() {
        return createTime;
    }

    public String getEncourage() {
        return encourage;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCurrentNum(long currentNum) {
        this.currentNum = currentNum;
    }

    public void setEncourage(String encourage) {
        this.encourage = encourage;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * The log is not saved here; only its targetGuid is set.
     */
    public TargetItemLog getTargetItemLog() {
        TargetItemLog targetItemLog = new TargetItemLog();
        targetItemLog.setTargetGuid(getGuid());
        return targetItemLog;
    }

    public long getTargetNum() {
        return targetNum;
    }

    public String getTitle() {
        return title;
    }

    /**
     * This getter has a side effect: an empty or null uid is replaced by a newly generated one and
     * written to the row with this id through update(id), so later reads return the same value.
     */
    public String getUid() {
        if (TextUtils.isEmpty(uid)) {
            this.uid = IdGenerator.generate("target");
            update(id);
        }
        return uid;
    }

    public String getUnit() {
        return unit;
    }

    public void setTargetNum(long targetNum) {
        this.targetNum = targetNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public TargetItem() {

    }

    /*****************************
     * Parcelable 操作
     *****************************/

    public static final Creator<TargetItem> CREATOR = new Creator<TargetItem>() {
        @Override
        public TargetItem createFromParcel(Parcel in) {
            return new TargetItem(in);
        }

        @Override
        public TargetItem[] newArray(int size) {
            return new TargetItem[size];
        }
    };


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(uid);
        dest.writeString(guid);
        dest.writeString(title);
        dest.writeString(encourage);
        dest.writeString(unit);
        dest.writeLong(targetNum);
        dest.writeLong(currentNum);
        dest.writeLong(createTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field initializers run before this body, so the generated uid and the current time are
     * overwritten by the parcel's values.
     */
    public TargetItem(Parcel in) {
        this.id = in.readLong();
        this.uid = in.readString();
        this.guid = in.readString();
        this.title = in.readString();
        this.encourage = in.readString();
        this.unit = in.readString();
        this.targetNum = in.readLong();
        this.currentNum = in.readLong();
        this.createTime = in.readLong();
    }
}
