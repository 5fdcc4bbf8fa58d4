/*
 * LitePal row for one placed widget that can also be sent as a Parcelable. findByAppWidgetId looks
 * a row up by the system id. The style and feature objects are written inside the same parcel, so
 * a receiver gets all three from one extra. writeToParcel and the parcel constructor use one fixed
 * field order, and both must change together.
 */
package com.example.raccoon.dialogwidget.app.db;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.LitePal;
import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

/**
 * One home screen widget placed by the user: its system appWidgetId, its widget type, and its
 * linked style and feature rows. It travels between components as a Parcelable extra
 * ("AW_PROVIDER_WIDGET_DATA") together with the style and feature.
 */
public class AppWidget extends LitePalSupport implements Parcelable {
    /**
     * LitePal's row id, filled in when the row is saved.
     */
    private long id;
    /** The system's id; one row per placed widget. */
    @Column(unique = true)
    private int appWidgetId;
    /** WidgetType.typeId; 0 while no type has been chosen. */
    private int appWidgetType;
    private long updateTime;
    /** A new widget starts with default style and feature; its first save stores them too. */
    private WidgetStyle widgetStyle = new WidgetStyle();
    private WidgetFeature widgetFeature = new WidgetFeature();

    /**
     * Declaring the parcel constructor removes Java's default constructor, so this no-argument one
     * has to be written out.
     */
    public AppWidget() {
    }

    /** The row of a system widget id, or null; eager also loads its style and feature. */
    public static AppWidget findByAppWidgetId(int appWidgetId, boolean eager) {
        // The id goes in as a string bind argument. With eager false, only this row's own columns
        // are read.
        return LitePal.where("appWidgetId = ?", String.valueOf(appWidgetId)).findFirst(AppWidget.class, eager);
    }

    public long getId() {
        return id;
    }

    public int getAppWidgetId() {
        return appWidgetId;
    }

    public void setAppWidgetId(int appWidgetId) {
        this.appWidgetId = appWidgetId;
    }

    public int getAppWidgetType() {
        return appWidgetType;
    }

    public void setAppWidgetType(int appWidgetType) {
        this.appWidgetType = appWidgetType;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public WidgetStyle getWidgetStyle() {
        return widgetStyle;
    }

    public void setWidgetStyle(WidgetStyle widgetStyle) {
        this.widgetStyle = widgetStyle;
    }

    public WidgetFeature getWidgetFeature() {
        return widgetFeature;
    }

    public void setWidgetFeature(WidgetFeature widgetFeature) {
        this.widgetFeature = widgetFeature;
    }

    /**
     * Reads in exactly the order writeToParcel writes: long, int, int, long, style, feature. Any
     * mismatch would shift every field after it.
     */
    protected AppWidget(Parcel in) {
        id = in.readLong();
        appWidgetId = in.readInt();
        appWidgetType = in.readInt();
        updateTime = in.readLong();
        // The class loaders let the nested parcelables be rebuilt; a style or feature that was
        // written as null comes back as null.
        widgetStyle = in.readParcelable(WidgetStyle.class.getClassLoader());
        widgetFeature = in.readParcelable(WidgetFeature.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(appWidgetId);
        dest.writeInt(appWidgetType);
        dest.writeLong(updateTime);
        dest.writeParcelable(widgetStyle, flags);
        dest.writeParcelable(widgetFeature, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this field so the system can rebuild an AppWidget, or an array of them,
     * from a parcel.
     */
    public static final Creator<AppWidget> CREATOR = new Creator<AppWidget>() {
        @Override
        public AppWidget createFromParcel(Parcel in) {
            return new AppWidget(in);
        }

        @Override
        public AppWidget[] newArray(int size) {
            return new AppWidget[size];
        }
    };
}
