/*
 * Keeps the signed-in account as a single LitePal row. cache replaces the row from a server
 * answer, get reads it back and clear removes it. Replacing is done as delete-then-insert rather
 * than as an update of the existing row.
 */
package com.example.raccoon.dialogwidget.app.db;

import com.example.raccoon.dialogwidget.app.bean.LoginResp;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

import unnamed.ServerConfig;

/**
 * The signed-in account, a table of at most one row; no row means signed out.
 */
public class LoginInfo extends LitePalSupport {
    private long id;
    private String userId;
    private String userNick;
    private String token;
    private String wxHeadImgUrl;
    private String phone;
    /** Epoch milliseconds as text. */
    private String vipExpiryDate;
    /** When this row was last written from the server's answer. */
    private long updateTime;

    /** The stored account, or null when signed out. */
    public static LoginInfo get() {
        // findFirst returns the first row, or null when the table is empty. cache keeps the table
        // at one row, so the first row is the only one.
        return LitePal.findFirst(LoginInfo.class);
    }

    /** Replaces the stored account with the one in a sign-in or account answer. */
    public static void cache(LoginResp resp) {
        // The new row is built before clear runs. A null data object therefore throws on getUserId
        // while the old account is still stored.
        LoginResp.Data data = resp.getData();
        LoginInfo info = new LoginInfo();
        info.userId = data.getUserId();
        info.userNick = data.getUserNick();
        info.token = data.getToken();
        info.wxHeadImgUrl = data.getWxHeadImgUrl();
        info.phone = data.getPhone();
        info.vipExpiryDate = data.getVipExpiryDate();
        info.updateTime = System.currentTimeMillis();
        // Clearing before saving keeps the table at one row. Saving first and clearing afterwards
        // would delete the new row as well.
        clear();
        info.save();
        // getToken caches the token; the next call reads the new account's
        ServerConfig.token = "";
    }

    /** Signs out: the stored account is deleted. */
    public static void clear() {
        LitePal.deleteAll(LoginInfo.class);
    }

    public long getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getToken() {
        return token;
    }

    public String getWxHeadImgUrl() {
        return wxHeadImgUrl;
    }

    public String getPhone() {
        return phone;
    }

    public String getVipExpiryDate() {
        return vipExpiryDate;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
