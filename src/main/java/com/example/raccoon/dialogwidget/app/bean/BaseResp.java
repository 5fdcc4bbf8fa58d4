/*
 * Base of the response classes; each subclass adds its own data field next to code and msg.
 */
package com.example.raccoon.dialogwidget.app.bean;

/**
 * The code/message pair every answer of the app's server carries; code 0 means success.
 */
public class BaseResp {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
