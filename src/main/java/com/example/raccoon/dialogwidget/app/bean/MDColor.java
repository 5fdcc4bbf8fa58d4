/*
 * Immutable pair of a shade's display name and its colour text, set once in the constructor.
 */
package com.example.raccoon.dialogwidget.app.bean;

/**
 * One shade of a Material Design colour group: its name and "#RRGGBB" value.
 */
public class MDColor {
    private String name;
    private String value;

    public MDColor(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
