package com.example.raccoon.dialogwidgetx.appwidget;

/**
 * One more provider entry for the widget picker; behaves as FrameWorkWidget.
 */
public class ExtraBWidget extends FrameWorkWidget {
}
