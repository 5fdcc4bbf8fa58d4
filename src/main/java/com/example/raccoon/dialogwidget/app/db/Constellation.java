/*
 * Holds one zodiac sign's daily reading as a LitePal row, with every value kept as the text
 * received. Setters return the same object, so a reading can be filled in one chained expression
 * before it is saved. The id field is filled in by LitePal and has no setter.
 */
package com.example.raccoon.dialogwidget.app.db;

import org.litepal.crud.LitePalSupport;

/**
 * Today's reading of one zodiac sign, one row per name (saveOrUpdate "name = ?").
 */
public class Constellation extends LitePalSupport {
    /**
     * Row key filled in by LitePal when the row is saved. It stays 0 on an object that has not
     * been saved or loaded.
     */
    private long id;
    /**
     * Match key for saveOrUpdate: a second reading with the same name overwrites the row instead
     * of adding one. Written that way, the table keeps at most one row per sign.
     */
    private String name;
    /** "yyyy年MM月dd日" of the reading */
    private String datetime;
    /**
     * This value and the other reading values are stored as text. Numbers and colours are not
     * parsed here, so any conversion happens wherever they are read.
     */
    private String all;
    private String color;
    private String date;
    private String health;
    private String love;
    private String money;
    private String work;
    private String summary;
    private String number;
    private String qfriend;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Each setter returns this, so calls chain: new Constellation().setName(n).setAll(a) builds
     * the row in one expression. Nothing is stored until the object is saved.
     */
    public Constellation setName(String name) {
        this.name = name;
        return this;
    }

    public String getDatetime() {
        return datetime;
    }

    public Constellation setDatetime(String datetime) {
        this.datetime = datetime;
        return this;
    }

    public String getAll() {
        return all;
    }

    public Constellation setAll(String all) {
        this.all = all;
        return this;
    }

    public String getColor() {
        return color;
    }

    public Constellation setColor(String color) {
        this.color = color;
        return this;
    }

    public String getDate() {
        return date;
    }

    public Constellation setDate(String date) {
        this.date = date;
        return this;
    }

    public String getHealth() {
        return health;
    }

    public Constellation setHealth(String health) {
        this.health = health;
        return this;
    }

    public String getLove() {
        return love;
    }

    public Constellation setLove(String love) {
        this.love = love;
        return this;
    }

    public String getMoney() {
        return money;
    }

    public Constellation setMoney(String money) {
        this.money = money;
        return this;
    }

    public String getWork() {
        return work;
    }

    public Constellation setWork(String work) {
        this.work = work;
        return this;
    }

    public String getSummary() {
        return summary;
    }

    public Constellation setSummary(String summary) {
        this.summary = summary;
        return this;
    }

    public String getNumber() {
        return number;
    }

    public Constellation setNumber(String number) {
        this.number = number;
        return this;
    }

    public String getQfriend() {
        return qfriend;
    }

    public Constellation setQfriend(String qfriend) {
        this.qfriend = qfriend;
        return this;
    }
}
