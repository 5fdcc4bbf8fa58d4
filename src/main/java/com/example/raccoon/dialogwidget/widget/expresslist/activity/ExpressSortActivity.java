/*
 * Feeds the shared list-sort screen with the stored express items. buildItems maps each
 * ExpressItem, in the order ExpressItem.getList returns, to a SortEntry that carries its remark
 * and id. getItemClass tells the base activity which stored type the entries belong to.
 */
package com.example.raccoon.dialogwidget.widget.expresslist.activity;

import com.example.raccoon.dialogwidget.app.activity.ListSortActivity;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.ExpressItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.ListSortEntryHolder;

public class ExpressSortActivity extends ListSortActivity {
	@Override
	public List<ListSortEntryHolder.SortEntry> buildItems(AppWidget widget) {
		List<ExpressItem> expressList = ExpressItem.getList();
		// Sized to the item count up front, since exactly one entry is added per item.
		ArrayList<ListSortEntryHolder.SortEntry> sorts = new ArrayList<>(
				expressList.size());
		for (ExpressItem i : expressList) {
			ListSortEntryHolder.SortEntry s = new ListSortEntryHolder.SortEntry();
			s.remark = i.getRemark();
			s.id = i.getId();
			sorts.add(s);
		}
		return sorts;
	}

	@Override
	public Class getItemClass() {
		return ExpressItem.class;
	}
}
