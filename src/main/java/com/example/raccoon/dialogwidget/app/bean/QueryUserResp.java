/*
 * Response for a user search. data lists the users found, each with an id, a nick and an avatar
 * url, the same three kinds of value that LoginResp.Data carries.
 */
package com.example.raccoon.dialogwidget.app.bean;

import java.util.List;

/**
 * The server's answer to a search for users by nick.
 */
public class QueryUserResp extends BaseResp {
    private List<User> data;

    public List<User> getData() {
        return data;
    }

    public static class User {
        private String userId;
        private String userNick;
        private String wxHeadImgUrl;

        public String getUserId() {
            return userId;
        }

        public String getUserNick() {
            return userNick;
        }

        public String getWxHeadImgUrl() {
            return wxHeadImgUrl;
        }
    }
}
