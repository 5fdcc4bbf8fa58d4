/*
 * Message built with chainable setters. Each setter returns this, so a sender can build it in one
 * expression such as new SocketMsg().setAction(a).setMsg(m).setToken(t). The setters store values
 * without checking them.
 */
package com.example.raccoon.dialogwidget.app.bean;

/**
 * A message sent to the chat server over the web socket, as JSON.
 */
public class SocketMsg {
    private int action;
    private String msg;
    private String sender;
    private String token;

    public int getAction() {
        return action;
    }

    public SocketMsg setAction(int action) {
        this.action = action;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public SocketMsg setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public String getSender() {
        return sender;
    }

    public SocketMsg setSender(String sender) {
        this.sender = sender;
        return this;
    }

    public String getToken() {
        return token;
    }

    public SocketMsg setToken(String token) {
        this.token = token;
        return this;
    }
}
