/*
 * Hands the widget list host a new NotificationBoxFactory for each requested factory, passing this
 * service as context and the binding intent.
 */
package com.example.raccoon.dialogwidget.widget.notificationbox;

import android.content.Intent;
import android.widget.RemoteViewsService;

import unnamed.NotificationBoxFactory;

public class NotificationBoxService extends RemoteViewsService {

    @Override
    public RemoteViewsService.RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new NotificationBoxFactory(this, intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
}
