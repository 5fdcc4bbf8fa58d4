/*
 * Two strings read only through getters: the quote text and where it is from.
 */
package com.example.raccoon.dialogwidget.app.bean;

/**
 * A quote from the hitokoto service (HitokotoApi): the text and where it is from.
 */
public class Hitokoto {
    private String hitokoto;
    private String from;

    public String getHitokoto() {
        return hitokoto;
    }

    public String getFrom() {
        return from;
    }
}
