/*
 * LitePal row for one saved text that can also be sent as a Parcelable; createTime defaults to the
 * moment of construction. The parcel constructor and writeToParcel handle the fields in one order:
 * id, title, guid, createTime.
 */
package com.example.raccoon.dialogwidget.app.db;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.LitePalSupport;

/**
 * A saved text of a clipboard widget; guid is the widget's WidgetFeature.clipboardId.
 */
public class ClipboardItem extends LitePalSupport implements Parcelable {
    private long id;
    private String title;
    private String guid;
    /**
     * A row rebuilt from a parcel gets the time stored in the parcel, because the parcel
     * constructor overwrites this initial value.
     */
    private long createTime = System.currentTimeMillis();

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Declaring the parcel constructor removes Java's default constructor, so this no-argument one
     * is written out explicitly.
     */
    public ClipboardItem() {
    }

    protected ClipboardItem(Parcel in) {
        id = in.readLong();
        // readString and writeString carry null as null, so a missing title or guid survives the
        // round trip.
        title = in.readString();
        guid = in.readString();
        createTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(guid);
        dest.writeLong(createTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this field to rebuild items, or arrays of them, from a parcel.
     */
    public static final Creator<ClipboardItem> CREATOR = new Creator<ClipboardItem>() {
        @Override
        public ClipboardItem createFromParcel(Parcel in) {
            return new ClipboardItem(in);
        }

        @Override
        public ClipboardItem[] newArray(int size) {
            return new ClipboardItem[size];
        }
    };
}
