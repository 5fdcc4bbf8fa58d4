/*
 * Remote views service that gives each bind request a new ConstellationRemoteViewsFactory built
 * from this service and the incoming intent; it backs the list in ConstellationView.
 */
package com.example.raccoon.dialogwidget.widget.constellation;

import android.content.Intent;
import android.widget.RemoteViewsService;

import unnamed.ConstellationRemoteViewsFactory;

public class ConstellationService extends RemoteViewsService {
    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new ConstellationRemoteViewsFactory(this, intent);
    }
}
