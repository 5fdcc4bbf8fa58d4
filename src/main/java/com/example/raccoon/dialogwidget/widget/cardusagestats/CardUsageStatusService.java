/*
 * Supplies the collection data for the card usage widget: each adapter binding gets a new
 * AppUsageListFactory built from this service and its intent.
 */
package com.example.raccoon.dialogwidget.widget.cardusagestats;

import android.content.Intent;
import android.widget.RemoteViewsService;

import unnamed.AppUsageListFactory;

public class CardUsageStatusService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new AppUsageListFactory(this,intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
}
