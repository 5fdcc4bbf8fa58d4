/*
 * Supplies the host with an ExpressRemoteViewsFactory, built from this service and the binding
 * intent, to fill the express widget's list.
 */
package com.example.raccoon.dialogwidget.widget.expresslist;

import android.content.Intent;
import android.widget.RemoteViewsService;

import unnamed.ExpressRemoteViewsFactory;

public class ExpressService extends RemoteViewsService {

	@Override
	public RemoteViewsFactory onGetViewFactory(Intent intent) {
		return new ExpressRemoteViewsFactory(this, intent);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

}
