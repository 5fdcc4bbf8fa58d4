/*
 * Feeds the generic ListSortActivity the check-in items to reorder. buildItems turns every item
 * from CheckInItem.getList() into a SortEntry that keeps its title and id. getItemClass names
 * CheckInItem as the type being sorted.
 */
package com.example.raccoon.dialogwidget.widget.checkin.activity;

import com.example.raccoon.dialogwidget.app.activity.ListSortActivity;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.CheckInItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.ListSortEntryHolder;

public class CheckSortActivity extends ListSortActivity {

    @Override
    public List<ListSortEntryHolder.SortEntry> buildItems(AppWidget appWidget) {
        List<CheckInItem> itemList = CheckInItem.getList();
        // Sizing the list up front fits the one-entry-per-item mapping.
        List<ListSortEntryHolder.SortEntry> sortEntries = new ArrayList<>(itemList.size());
        for (CheckInItem checkInItem : itemList) {
            ListSortEntryHolder.SortEntry sortEntry = new ListSortEntryHolder.SortEntry();
            sortEntry.title = checkInItem.getTitle();
            // The entry keeps the local getId() value, not the server uid that sync stores.
            sortEntry.id = checkInItem.getId();
            sortEntries.add(sortEntry);
        }
        return sortEntries;
    }

    @Override
    public Class getItemClass() {
        return CheckInItem.class;
    }
}
