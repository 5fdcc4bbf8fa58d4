/*
 * Supplies the RSS card widget's list rows: each binding of this RemoteViewsService gets a new
 * WidgetRssListFactory built from the service and the binding intent.
 */
package com.example.raccoon.dialogwidget.widget.rsscard;

import android.content.Intent;
import android.widget.RemoteViewsService;

import unnamed.WidgetRssListFactory;

public class RSSCardService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new WidgetRssListFactory(RSSCardService.this, intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

}
