/*
 * Response wrapper for account calls. Its Data holds the user's id, nick, token, avatar url, phone
 * and membership expiry.
 */
package com.example.raccoon.dialogwidget.app.bean;

/**
 * The server's answer to sign-in and account calls; data is the account LoginInfo.cache stores.
 * Code 9 means the sign-in has expired.
 */
public class LoginResp extends BaseResp {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Every field is text, so vipExpiryDate has to be parsed as a long before it can be compared
     * with the current time.
     */
    public static class Data {
        private String userId;
        private String userNick;
        private String token;
        private String wxHeadImgUrl;
        private String phone;
        /** Epoch milliseconds as text. */
        private String vipExpiryDate;

        public String getUserId() {
            return userId;
        }

        public String getUserNick() {
            return userNick;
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
    }
}
