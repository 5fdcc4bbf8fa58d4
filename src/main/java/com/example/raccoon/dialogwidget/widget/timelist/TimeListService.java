/*
 * Serves the rows of the list view in TimeListView by handing the platform a
 * TimeListRemoteViewsFactory built from this service and the binding intent.
 */
package com.example.raccoon.dialogwidget.widget.timelist;

import android.content.Intent;
import android.widget.RemoteViewsService;

import unnamed.TimeListRemoteViewsFactory;

public class TimeListService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new TimeListRemoteViewsFactory(this, intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
}
