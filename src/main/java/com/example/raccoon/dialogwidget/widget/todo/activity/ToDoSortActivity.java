package com.example.raccoon.dialogwidget.widget.todo.activity;

import com.example.raccoon.dialogwidget.app.activity.ListSortActivity;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.ToDoItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.ListSortEntryHolder;

public class ToDoSortActivity extends ListSortActivity {
    @Override
    public List<ListSortEntryHolder.SortEntry> buildItems(AppWidget mAppWidget) {
        List<ToDoItem> timeItems = ToDoItem.getList(mAppWidget.getWidgetFeature().getTodoId());
        ArrayList<ListSortEntryHolder.SortEntry> entries = new ArrayList<>(timeItems.size());
        for (ToDoItem item: timeItems) {
            ListSortEntryHolder.SortEntry entry = new ListSortEntryHolder.SortEntry();
            entry.title = item.getTitle();
            entry.id = item.getId();
            entries.add(entry);
        }
        return entries;
    }

    @Override
    public Class getItemClass() {
        return ToDoItem.class;
    }
}
