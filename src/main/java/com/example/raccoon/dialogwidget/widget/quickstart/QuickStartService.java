/*
 * Backs the quick-start widget's collection views, handing every bind request a new
 * QuickStartFactory built from this service and that request's intent.
 */
package com.example.raccoon.dialogwidget.widget.quickstart;

import android.content.Intent;
import android.widget.RemoteViewsService;

import unnamed.QuickStartFactory;

public class QuickStartService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new QuickStartFactory(this, intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
}
