/*
 * Supplies the target widget's list rows: each binding of this RemoteViewsService gets a new
 * TargetListFactory built from the service and the binding intent.
 */
package com.example.raccoon.dialogwidget.widget.target;

import android.content.Intent;
import android.widget.RemoteViewsService;

import unnamed.TargetListFactory;

public class TargetService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new TargetListFactory(TargetService.this, intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

}
