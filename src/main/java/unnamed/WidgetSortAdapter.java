/*
 * Passes the given item list straight to ListSortEntryHolder and adds no behavior of its own.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.activity.BaseSortActivity;

import java.util.List;

public class WidgetSortAdapter extends ListSortEntryHolder<ListSortEntryHolder.SortEntry>
{
	public WidgetSortAdapter(BaseSortActivity activity, List items)
	{
		super(items);
	}
}
