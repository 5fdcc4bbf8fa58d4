/*
 * Drives a home-screen calendar widget whose shown year and month are kept in the widget's stored
 * feature record. Clicks reach handleClick, which moves that month back or forward, resets it to
 * today, or opens the full to-do list, and then saves the record and redraws. updateViews paints
 * the month label, the to-do count and the style colours. The day grid is a collection view backed
 * by CalendarCardService; setupEmptyView wires it up and notifyDataChanged makes the launcher
 * re-query it.
 */
package com.example.raccoon.dialogwidget.widget.calendar;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.ToDoItem;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidget.widget.calendar.activity.CalendarAllTodoActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.Calendar;
import java.util.Locale;

import org.litepal.LitePal;

import unnamed.WidgetPendingIntentUpdater;
import unnamed.WidgetType;

public class CalendarView extends WidgetPendingIntentUpdater {
    
    
    public CalendarView(Context context, AppWidget appWidget) {
        super(context, R.layout.widget_calendarview, appWidget);
    }
    
    @Override
    public void notifyDataChanged() {
        // Makes the launcher re-query the factory behind sv_picture, so the grid rebuilds without
        // being rebound.
        AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(widget.getAppWidgetId(), R.id.sv_picture);
    }
    
    @Override
    public void handleClick(int viewId, Intent fillInIntent) {
        WidgetFeature feature=widget.getWidgetFeature();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, feature.getCalendarYear());
        calendar.set(Calendar.MONTH, feature.getCalendarMonth());
        // getInstance keeps today's day of month, so on the 31st setting a 30-day month would roll
        // into the next month before the add below; every month has a 10th.
        calendar.set(Calendar.DATE, 10);
        switch (viewId) {
            
            // Reuses the fill-in intent to launch the to-do screen; startActivity needs the
            // new-task flag when the context is not an activity.
            case R.id.tv_all_todo:
                int code = CalendarAllTodoActivity.DEFAULT_CODE;
                fillInIntent.setClassName(context, CalendarAllTodoActivity.class.getName());
                fillInIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(fillInIntent);
                break;
            // Calendar carries the year, so month 0 stepped back becomes month 11 of the year
            // before.
            case R.id.img_change_right:
                calendar.add(Calendar.MONTH, -1);
                feature.setCalendarYear(calendar.get(Calendar.YEAR));
                feature.setCalendarMonth(calendar.get(Calendar.MONTH));
                break;
            // Month 11 stepped forward becomes month 0 of the next year.
            case R.id.img_change_left:
                calendar.add(Calendar.MONTH, +1);
                feature.setCalendarYear(calendar.get(Calendar.YEAR));
                feature.setCalendarMonth(calendar.get(Calendar.MONTH));
                break;
            case R.id.tv_location_calendar:
                Calendar today = Calendar.getInstance();
                feature.setCalendarYear(today.get(Calendar.YEAR));
                feature.setCalendarMonth(today.get(Calendar.MONTH));
                FrameWorkWidget.showToast(context, "已定位到当前月份");
                break;
            default:
                break;
        }
        // Runs after every branch, including the to-do screen and unknown ids: the record is
        // written back by id and the widget redrawn, so updateViews reads the new month.
        feature.update(feature.getId());
        FrameWorkWidget.updateWidgetView(context, widget);
        
    }
    
    @Override
    public void handleTap(int viewId, Intent fillInIntent) {
        refresh();
    }
    
    @Override
    public void updateViews() {
        WidgetStyle widgetStyle = widget.getWidgetStyle();
        WidgetFeature widgetFeature = widget.getWidgetFeature();
        
        setRoundedImage(widgetStyle.getImgBgPath(), widgetStyle.getRoundRadius());
        long count = LitePal.where("guid = ?", widget.getWidgetFeature().getTodoId()).count(ToDoItem.class);
        setTextViewText(R.id.tv_all_todo, String.format("%d 待办", count));
        // The month is stored zero-based as Calendar uses it, so a stored 0 is shown as 1.
        setTextViewText(R.id.tv_location_calendar, String.format(Locale.getDefault(), "%d / %d",
                widgetFeature.getCalendarYear(),
                widgetFeature.getCalendarMonth() + 1));
        
        setTextColorHex(R.id.tv_location_calendar, widgetStyle.getFontColor());
        setTextColorHex(R.id.tv_all_todo, widgetStyle.getFontColor());
        setTextColorHex(R.id.tv_item_title1, widgetStyle.getFontColor());
        setTextColorHex(R.id.tv_item_title2, widgetStyle.getFontColor());
        setTextColorHex(R.id.tv_item_title3, widgetStyle.getFontColor());
        setTextColorHex(R.id.tv_item_title4, widgetStyle.getFontColor());
        setTextColorHex(R.id.tv_item_title5, widgetStyle.getFontColor());
        setTextColorHex(R.id.tv_item_title6, widgetStyle.getFontColor());
        setTextColorHex(R.id.tv_item_title7, widgetStyle.getFontColor());
        
        setTintedIcon(context, R.id.img_local_todo, R.drawable.aw_local_todo_icon, widgetStyle.getFontColor());
        setTintedIcon(context, R.id.img_change_left, R.drawable.duoxunjiantou05, widgetStyle.getFontColor());
        setTintedIcon(context, R.id.img_change_right, R.drawable.duoxunjiantou04, widgetStyle.getFontColor());
        setStatusIndicator(widgetStyle.getBubbleColor(),widgetStyle.getRoundRadius());
        
        // Shape 0 draws the background with no padding; any other shape value gets padding derived
        // from the shape gravity.
        if (widgetStyle.getShape() != 0) {
            setPaddingForScreen(R.id.calendarview_bg, widgetStyle.getShapeGravity());
        } else {
            setViewPadding(R.id.calendarview_bg, 0, 0, 0, 0);
        }
        
    }
    
    @Override
    public void bindClickIntents() {
        Intent handle = new Intent();
        setClickPendingIntent(context, R.id.calendar_click_area, handle);
        // The empty view replaces sv_picture whenever its adapter reports no items.
        setEmptyView(R.id.sv_picture, R.id.empty_calendar_view);
    }
    
    
    @Override
    public void setupEmptyView() {
        // Each control gets a blank intent; handleClick then branches on the view id it receives.
        setClickPendingIntent(context, R.id.img_change_right, new Intent());
        setClickPendingIntent(context, R.id.img_change_left, new Intent());
        setClickPendingIntent(context, R.id.tv_location_calendar, new Intent());
        setClickPendingIntent(context, R.id.calendarview_bg, new Intent());
        setClickPendingIntent(context, R.id.tv_all_todo, new Intent());
        // Collection cells cannot carry their own click pending intents, so this template is what
        // each cell's fill-in intent is merged into.
        setItemPendingIntentTemplate(R.id.sv_picture, new Intent());
        
        Intent serverIntent = new Intent(context, CalendarCardService.class);
        setRemoteAdapter(R.id.sv_picture, serverIntent);
    }
    
    @Override
    public void onWidgetIntent(Intent fillInIntent) {
        // Both external entry points reset the widget to the current month, persist it and redraw.
        Calendar calendar = Calendar.getInstance();
        WidgetFeature feature = widget.getWidgetFeature();
        feature.setCalendarYear(calendar.get(Calendar.YEAR));
        feature.setCalendarMonth(calendar.get(Calendar.MONTH));
        feature.update(feature.getId());
        FrameWorkWidget.updateWidgetView(context, widget);
    }
    
    @Override
    public void onUpdate(Intent fillInIntent, WidgetType widgetType) {
        // The same current-month reset as onWidgetIntent, here for update events.
        Calendar calendar = Calendar.getInstance();
        WidgetFeature feature = widget.getWidgetFeature();
        feature.setCalendarYear(calendar.get(Calendar.YEAR));
        feature.setCalendarMonth(calendar.get(Calendar.MONTH));
        feature.update(feature.getId());
        FrameWorkWidget.updateWidgetView(context, widget);
    }
    
    
}
