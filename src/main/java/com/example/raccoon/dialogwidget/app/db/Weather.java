/*
 * Caches one weather report per city as a LitePal row, with alarm and air-quality details held in
 * WeatherAlarmBean and WeatherAqiBean rows. getWeather resolves the report for a widget: it checks
 * that the widget's feature row exists, matches by city id, and falls back to the city name. When
 * the feature row does not exist, it returns a fixed report built in memory. save writes the two
 * child rows before the weather row itself. All readings are kept as strings, exactly as set.
 */
package com.example.raccoon.dialogwidget.app.db;

import android.text.TextUtils;

import org.litepal.LitePal;
import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

import unnamed.StringHelper;

public class Weather extends LitePalSupport {
    private long id;
    /**
     * Unique, so one city id maps to one cached row; a second save with the same id breaks the
     * constraint.
     */
    @Column(unique = true)
    private String cityid;
    /**
     * Underscored field names are kept as they stand. LitePal derives column names from field
     * names, so renaming one changes the table.
     */
    private String date;
    private String week;
    private String update_time;
    private String city;
    private String cityEn;
    private String country;
    private String countryEn;
    private String wea;
    private String wea_img;
    private String tem;
    private String tem1;
    private String tem2;
    private String win;
    private String win_speed;
    private String win_meter;
    private String humidity;
    private String visibility;
    private String pressure;
    private String air;
    private String air_pm25;
    private String air_level;
    private String air_tips;
    /**
     * Associated rows, filled on reads only when the query asks for eager loading, as getWeather
     * does with findFirst(..., true).
     */
    private WeatherAlarmBean alarm;
    private WeatherAqiBean aqi;

    /**
     * Returns null at once when both the city and the city id of the feature are empty; a lookup
     * that finds nothing also yields null.
     */
    public static Weather getWeather(WidgetFeature feature) {
        String cityid = feature.getCityId();
        String city = feature.getCity();
        if (TextUtils.isEmpty(city) && TextUtils.isEmpty(cityid)) {
            return null;
        }
        // Checks that the feature row exists in the database, not just in memory; the branch below
        // depends on the result.
        WidgetFeature findFeature = LitePal.find(WidgetFeature.class, feature.getId());
        Weather weather = null;
        if (findFeature != null) {
            try {
                // Passing true also loads alarm and aqi. Any exception here is dropped and leaves
                // weather null, so the city-name lookup still runs.
                weather = LitePal.where("cityid = ?", cityid).findFirst(Weather.class, true);
            } catch (Exception ignore) {

            }
            // The fallback is skipped when the name is null, but an empty name still runs the
            // query.
            if (weather == null && city != null) {
                weather = LitePal.where("city = ?", city)
                        .findFirst(Weather.class, true);
            }
        } else {
            // With no stored feature row, the report is built in memory and not saved here. Only
            // city, temperature, condition, wind, icon and air level are set.
            weather = new Weather();
            weather.setCity("北京");
            weather.setTem("6");
            weather.setWea("晴");
            weather.setWin("北风");
            weather.setWea_img("*");
            weather.setAir_level("优");
        }
        return weather;
    }

    public String getAir() {
        return air;
    }

    public String getAir_level() {
        return air_level;
    }

    public String getAir_pm25() {
        return air_pm25;
    }

    public String getAir_tips() {
        return air_tips;
    }

    public WeatherAlarmBean getAlarm() {
        return alarm;
    }

    public WeatherAqiBean getAqi() {
        return aqi;
    }

    public String getCity() {
        return city;
    }

    public String getCityEn() {
        return cityEn;
    }

    public String getCityid() {
        return cityid;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryEn() {
        return countryEn;
    }

    public String getDate() {
        return date;
    }

    public String getHumidity() {
        return humidity;
    }

    public long getId() {
        return id;
    }

    public String getPressure() {
        return pressure;
    }

    public String getTem() {
        return tem;
    }

    public String getTem1() {
        return tem1;
    }

    public String getTem2() {
        return tem2;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getVisibility() {
        return visibility;
    }

    public String getWea() {
        return wea;
    }

    public String getWea_img() {
        return wea_img;
    }

    public String getWeek() {
        return week;
    }

    public String getWin() {
        return win;
    }

    public String getWin_meter() {
        return win_meter;
    }

    public String getWin_speed() {
        return win_speed;
    }

    /**
     * The children are saved first so they already have rows when the weather row and its links
     * are written. Their save results are not checked; only the weather row's result is returned.
     */
    @Override
    public boolean save() {
        if (alarm != null) {
            alarm.save();
        }
        if (aqi != null) {
            aqi.save();
        }
        return super.save();
    }

    public void setAir(String air) {
        this.air = air;
    }

    public void setAir_level(String air_level) {
        this.air_level = air_level;
    }

    public void setAir_pm25(String air_pm25) {
        this.air_pm25 = air_pm25;
    }

    public void setAir_tips(String air_tips) {
        this.air_tips = air_tips;
    }

    public void setAlarm(WeatherAlarmBean alarm) {
        this.alarm = alarm;
    }

    public void setAqi(WeatherAqiBean aqi) {
        this.aqi = aqi;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityEn(String cityEn) {
        this.cityEn = cityEn;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryEn(String countryEn) {
        this.countryEn = countryEn;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPressure(String pressure) {
        this.pressure = pressure;
    }

    public void setTem(String tem) {
        this.tem = tem;
    }

    public void setTem1(String tem1) {
        this.tem1 = tem1;
    }

    public void setTem2(String tem2) {
        this.tem2 = tem2;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    public void setWea(String wea) {
        this.wea = wea;
    }

    public void setWea_img(String wea_img) {
        this.wea_img = wea_img;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public void setWin(String win) {
        this.win = win;
    }

    public void setWin_meter(String win_meter) {
        this.win_meter = win_meter;
    }

    public void setWin_speed(String win_speed) {
        this.win_speed = win_speed;
    }

    @Override
    public String toString() {
        // Each appendField call gets the current value plus the label of the next field, so labels
        // and values interleave in declaration order.
        final StringBuilder sb = StringHelper.newBuilder("Weather{id=");
        sb.append(id);
        sb.append(", cityid='");
        StringHelper.appendField(sb, cityid, '\'', ", date='");
        StringHelper.appendField(sb, date, '\'', ", week='");
        StringHelper.appendField(sb, week, '\'', ", update_time='");
        StringHelper.appendField(sb, update_time, '\'', ", city='");
        StringHelper.appendField(sb, city, '\'', ", cityEn='");
        StringHelper.appendField(sb, cityEn, '\'', ", country='");
        StringHelper.appendField(sb, country, '\'', ", countryEn='");
        StringHelper.appendField(sb, countryEn, '\'', ", wea='");
        StringHelper.appendField(sb, wea, '\'', ", wea_img='");
        StringHelper.appendField(sb, wea_img, '\'', ", tem='");
        StringHelper.appendField(sb, tem, '\'', ", tem1='");
        StringHelper.appendField(sb, tem1, '\'', ", tem2='");
        StringHelper.appendField(sb, tem2, '\'', ", win='");
        StringHelper.appendField(sb, win, '\'', ", win_speed='");
        StringHelper.appendField(sb, win_speed, '\'', ", win_meter='");
        StringHelper.appendField(sb, win_meter, '\'', ", humidity='");
        StringHelper.appendField(sb, humidity, '\'', ", visibility='");
        StringHelper.appendField(sb, visibility, '\'', ", pressure='");
        StringHelper.appendField(sb, pressure, '\'', ", air='");
        StringHelper.appendField(sb, air, '\'', ", air_pm25='");
        StringHelper.appendField(sb, air_pm25, '\'', ", air_level='");
        StringHelper.appendField(sb, air_level, '\'', ", air_tips='");
        StringHelper.appendField(sb, air_tips, '\'', ", alarm=");
        // alarm and aqi go through StringBuilder.append(Object), which writes "null" for a missing
        // child.
        return sb.append(alarm).append(", aqi=").append(aqi).append('}').toString();
    }
}
