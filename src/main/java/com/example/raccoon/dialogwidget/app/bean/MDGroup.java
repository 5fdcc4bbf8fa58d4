/*
 * Mutable group with public fields: two colour strings for the group's button and the list of
 * shades, stored as passed in.
 */
package com.example.raccoon.dialogwidget.app.bean;

import java.util.List;

/**
 * A Material Design colour group: its button colours and its shades.
 */
public class MDGroup {
    public String foreColor;
    public String backColor;
    public List<MDColor> mdColors;

    public MDGroup(String foreColor, String backColor, List<MDColor> mdColors) {
        this.foreColor = foreColor;
        this.backColor = backColor;
        this.mdColors = mdColors;
    }
}
