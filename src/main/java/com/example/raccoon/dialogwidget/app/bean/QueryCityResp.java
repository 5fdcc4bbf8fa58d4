/*
 * Response for a city search. data lists the matching cities, each with a text id, a name and its
 * province.
 */
package com.example.raccoon.dialogwidget.app.bean;

import java.util.List;

/**
 * The server's answer to a city search: the matching cities.
 */
public class QueryCityResp extends BaseResp {
    private List<City> data;

    public List<City> getData() {
        return data;
    }

    public static class City {
        private String cityId;
        private String cityName;
        private String province;

        public String getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public String getProvince() {
            return province;
        }
    }
}
