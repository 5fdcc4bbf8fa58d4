/*
 * Response for one sign's daily reading. data holds the sign's name, two date fields and a text
 * for each area of life. Every field is a string, including number and color, and nothing here
 * parses them, so callers show them as given.
 */
package com.example.raccoon.dialogwidget.app.bean;

/**
 * The server's reading of one zodiac sign for today, stored as a Constellation row.
 */
public class ConstellationTodayResp extends BaseResp {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Getters only, one per field; the odd names all and qfriend are kept as the fields name them.
     */
    public static class Data {
        private String name;
        private String datetime;
        private String date;
        private String all;
        private String color;
        private String health;
        private String love;
        private String money;
        private String work;
        private String summary;
        private String number;
        private String qfriend;

        public String getName() {
            return name;
        }

        public String getDatetime() {
            return datetime;
        }

        public String getDate() {
            return date;
        }

        public String getAll() {
            return all;
        }

        public String getColor() {
            return color;
        }

        public String getHealth() {
            return health;
        }

        public String getLove() {
            return love;
        }

        public String getMoney() {
            return money;
        }

        public String getWork() {
            return work;
        }

        public String getSummary() {
            return summary;
        }

        public String getNumber() {
            return number;
        }

        public String getQfriend() {
            return qfriend;
        }
    }
}
