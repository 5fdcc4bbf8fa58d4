/*
 * Hands the launcher a CalendarRemoteViewsFactory built from this service and the incoming intent,
 * which supplies the calendar widget's collection cells.
 */
package com.example.raccoon.dialogwidget.widget.calendar;

import android.content.Intent;
import android.widget.RemoteViewsService;

import unnamed.CalendarRemoteViewsFactory;

public class CalendarCardService extends RemoteViewsService {
    
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new CalendarRemoteViewsFactory(this,intent);
    }
    
    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
    
}
