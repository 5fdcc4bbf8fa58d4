/*
 * Hands the host a ClipboardRemoteViewsFactory on each bind, passing this service and the binding
 * intent, so the clipboard widget's list gets its rows.
 */
package com.example.raccoon.dialogwidget.widget.clipboard;

import android.content.Intent;
import android.widget.RemoteViewsService;

import unnamed.ClipboardRemoteViewsFactory;

public class ClipboardService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new ClipboardRemoteViewsFactory(this, intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
}
