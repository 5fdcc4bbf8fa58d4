/*
 * Stores a countdown entry with a title and a target time as a LitePal row that is also
 * Parcelable. getDayNum works out the days left from the target on each call rather than reading
 * the stored dayNum field. The parcel, however, carries that field as stored.
 */
package com.example.raccoon.dialogwidget.app.db;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.LitePalSupport;

import unnamed.WidgetUtils;

/**
 * 计时列表单项
 */
public class TimeListItem extends LitePalSupport implements Parcelable {

    private long id;
    /**
     * 标题
     */
    private String title;
    /**
     * 目标时间
     */
    private long target;
    private long dayNum;

    public long getId() {
        return id;
    }

    public long getTarget() {
        return target;
    }

    public String getTitle() {
        return title;
    }

    public TimeListItem setId(long id) {
        this.id = id;
        return this;
    }

    public TimeListItem setTarget(long target) {
        this.target = target;
        return this;
    }

    public TimeListItem setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Orders items by days remaining. An item 3 days out against one 10 days out gives 3 - 10 =
     * -7, so the nearer one sorts first. The long difference is cast to int.
     */
    public int compareTo(TimeListItem o) {
        return (int) (getDayNum() - o.getDayNum());
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeLong(target);
        dest.writeLong(dayNum);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public TimeListItem() {

    }

    /**
     * Reads the four fields in exactly the order writeToParcel writes them.
     */
    public TimeListItem(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.target = in.readLong();
        this.dayNum = in.readLong();
    }

    public static final Creator<TimeListItem> CREATOR = new Creator<TimeListItem>() {
        public TimeListItem createFromParcel(Parcel in) {
            return new TimeListItem(in);
        }

        public TimeListItem[] newArray(int size) {
            return new TimeListItem[size];
        }
    };

    public long getDayNum() {
        return WidgetUtils.daysUntil(getTarget());
    }

}
