/*
 * Holds the alarm part of a weather report (type, level and content) as its own LitePal row. The
 * row is linked from Weather.alarm and saved by Weather.save before the weather row.
 */
package com.example.raccoon.dialogwidget.app.db;

import org.litepal.crud.LitePalSupport;

public class WeatherAlarmBean extends LitePalSupport {
    /**
     * LitePal sets the row id on save; it is zero until then.
     */
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    private String alarm_type;
    private String alarm_level;
    private String alarm_content;

    public String getAlarm_content() {
        return alarm_content;
    }

    public String getAlarm_level() {
        return alarm_level;
    }

    public String getAlarm_type() {
        return alarm_type;
    }

    public void setAlarm_content(String alarm_content) {
        this.alarm_content = alarm_content;
    }

    public void setAlarm_level(String alarm_level) {
        this.alarm_level = alarm_level;
    }

    public void setAlarm_type(String alarm_type) {
        this.alarm_type = alarm_type;
    }
}
