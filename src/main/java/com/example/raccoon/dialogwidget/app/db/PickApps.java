/*
 * Stores one LitePal row per widget, holding a string of picked apps and a widget type under that
 * widget's id. The setters return the same object, so a row can be built in one chained
 * expression.
 */
package com.example.raccoon.dialogwidget.app.db;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class PickApps extends LitePalSupport {
    private long id;
    private String appList;
    /**
     * This column is unique and non-null, so each widget id has at most one row, and saving a
     * second object with the same id breaks the constraint.
     */
    @Column(nullable = false, unique = true)
    private int appWidgetId;
    private int widgetType;

    public String getAppList() {
        return appList;
    }

    public int getAppWidgetId() {
        return appWidgetId;
    }

    public long getId() {
        return id;
    }

    public int getWidgetType() {
        return widgetType;
    }

    public PickApps setAppList(String appList) {
        this.appList = appList;
        return this;
    }

    public PickApps setAppWidgetId(int appWidgetId) {
        this.appWidgetId = appWidgetId;
        return this;
    }

    public PickApps setId(long id) {
        this.id = id;
        return this;
    }

    public PickApps setWidgetType(int widgetType) {
        this.widgetType = widgetType;
        return this;
    }
}
