package com.example.raccoon.dialogwidget.widget.todo;

import android.content.Intent;
import android.widget.RemoteViewsService;

import unnamed.ToDoRemoteViewsFactory;

/**
 * Serves the to-do rows of the widget to the home screen.
 */
public class ToDoService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        // Each call builds a new factory from the binding intent.
        return new ToDoRemoteViewsFactory(this, intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
}
