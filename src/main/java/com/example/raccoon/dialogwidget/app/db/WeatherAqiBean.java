/*
 * Holds the air-quality part of a weather report as a LitePal row. It is reached from Weather.aqi
 * and saved by Weather.save ahead of the weather row. It repeats Weather's city identity fields,
 * then keeps a set of pollutant readings, each next to a text description, plus further text
 * fields. Every value is a String, stored and returned exactly as set, with no parsing or checks.
 */
package com.example.raccoon.dialogwidget.app.db;

import org.litepal.crud.LitePalSupport;

public class WeatherAqiBean extends LitePalSupport {
    /**
     * These share names with the air fields on Weather itself, but the two copies are separate
     * columns and nothing here keeps them equal.
     */
    private String air;
    private String air_level;
    private String air_tips;
    /**
     * City and country identity, repeated from Weather; cityid here has no unique constraint,
     * unlike on Weather.
     */
    private String city;
    private String cityEn;
    private String cityid;
    private String country;
    private String countryEn;
    /**
     * These four names are kept as they stand; like every field, each maps to a column of the same
     * name.
     */
    private String jinghuaqi;
    private String kaichuang;
    private String kouzhao;
    /**
     * Readings come in pairs, a value and a matching _desc text, for no2, o3, pm10, pm25 and so2.
     */
    private String no2;
    private String no2_desc;
    private String o3;
    private String o3_desc;
    private String pm10;
    private String pm10_desc;
    private String pm25;
    private String pm25_desc;
    private String so2;
    private String so2_desc;
    private String waichu;

    /**
     * Getters return null for any field never set, so readers of a stored or fresh object must
     * allow for it.
     */
    public String getAir() {
        return air;
    }

    public String getAir_level() {
        return air_level;
    }

    public String getAir_tips() {
        return air_tips;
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

    public String getJinghuaqi() {
        return jinghuaqi;
    }

    public String getKaichuang() {
        return kaichuang;
    }

    public String getKouzhao() {
        return kouzhao;
    }

    public String getNo2() {
        return no2;
    }

    public String getNo2_desc() {
        return no2_desc;
    }

    public String getO3() {
        return o3;
    }

    public String getO3_desc() {
        return o3_desc;
    }

    public String getPm10() {
        return pm10;
    }

    public String getPm10_desc() {
        return pm10_desc;
    }

    public String getPm25() {
        return pm25;
    }

    public String getPm25_desc() {
        return pm25_desc;
    }

    public String getSo2() {
        return so2;
    }

    public String getSo2_desc() {
        return so2_desc;
    }

    public String getWaichu() {
        return waichu;
    }

    /**
     * Setters return nothing, unlike the chained setters on PickApps, so each value is set in its
     * own statement before Weather.save stores the row.
     */
    public void setAir(String air) {
        this.air = air;
    }

    public void setAir_level(String air_level) {
        this.air_level = air_level;
    }

    public void setAir_tips(String air_tips) {
        this.air_tips = air_tips;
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

    public void setJinghuaqi(String jinghuaqi) {
        this.jinghuaqi = jinghuaqi;
    }

    public void setKaichuang(String kaichuang) {
        this.kaichuang = kaichuang;
    }

    public void setKouzhao(String kouzhao) {
        this.kouzhao = kouzhao;
    }

    public void setNo2(String no2) {
        this.no2 = no2;
    }

    public void setNo2_desc(String no2_desc) {
        this.no2_desc = no2_desc;
    }

    public void setO3(String o3) {
        this.o3 = o3;
    }

    public void setO3_desc(String o3_desc) {
        this.o3_desc = o3_desc;
    }

    public void setPm10(String pm10) {
        this.pm10 = pm10;
    }

    public void setPm10_desc(String pm10_desc) {
        this.pm10_desc = pm10_desc;
    }

    public void setPm25(String pm25) {
        this.pm25 = pm25;
    }

    public void setPm25_desc(String pm25_desc) {
        this.pm25_desc = pm25_desc;
    }

    public void setSo2(String so2) {
        this.so2 = so2;
    }

    public void setSo2_desc(String so2_desc) {
        this.so2_desc = so2_desc;
    }

    public void setWaichu(String waichu) {
        this.waichu = waichu;
    }
}
