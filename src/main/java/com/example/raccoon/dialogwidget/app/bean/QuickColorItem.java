/*
 * Immutable colour entry. The one-argument constructor leaves nick null, so a label must be
 * null-checked before it is shown.
 */
package com.example.raccoon.dialogwidget.app.bean;

/**
 * A colour offered by the quick colour picker, with an optional label.
 */
public class QuickColorItem {
    private final String color;
    private final String nick;

    public QuickColorItem(String color) {
        this(color, null);
    }

    public QuickColorItem(String color, String nick) {
        this.color = color;
        this.nick = nick;
    }

    public String getColor() {
        return color;
    }

    public String getNick() {
        return nick;
    }
}
