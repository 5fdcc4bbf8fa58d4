/*
 * Supplies the check-in widget's list with its rows: each bind creates a new
 * CheckInRemoteViewsFactory from this service and the binding intent.
 */
package com.example.raccoon.dialogwidget.widget.checkin;

import android.content.Intent;
import android.widget.RemoteViewsService;

import unnamed.CheckInRemoteViewsFactory;

public class CheckInService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new CheckInRemoteViewsFactory(this, intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
}
