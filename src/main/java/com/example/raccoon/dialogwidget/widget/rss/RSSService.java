/*
 * Supplies the collection widget's row factory by returning a FeatureItemLoader built from this
 * service and the binding intent; RSSView binds this service as its list adapter.
 */
package com.example.raccoon.dialogwidget.widget.rss;

import android.content.Intent;
import android.widget.RemoteViewsService;

import unnamed.FeatureItemLoader;

public class RSSService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new FeatureItemLoader(this,intent);
    }
    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
}
