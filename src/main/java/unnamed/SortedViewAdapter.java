/*
 * Adapts a list of WidgetType entries into lazily built item views for a RecyclerView, through the
 * RecycledViewAdapter base with a view cache of the given size. An item loader builds views for a
 * range of indices. An adapter notifier forwards change notifications to the RecyclerView's own
 * adapter and reports the visible range. A scroll listener asks the base to load visible items
 * whenever the list moves.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class SortedViewAdapter extends RecycledViewAdapter<View>
{
	
	public SortedViewAdapter(final Context ctx, final int viewCacheSize, final RecyclerView recyclerView, final List<WidgetType> dataList)
	{
		super(
			View.class,
			viewCacheSize,
			new ItemLoader<View>()
		{
			
			@Override
			public int getCount()
			{
				return dataList.size();
			}

			@Override
			public void loadItems(Object[] destArray, int startIndex, int count)
			{
				// Slot i holds list item startIndex + i; for example, startIndex 10 and count 3
				// fill slots 0–2 from items 10–12.
				View[] vArray = (View[]) destArray;
				for (int i =0;i< count;i++){
					try
					{
						WidgetType c = dataList.get(i + startIndex);
						vArray[i] = (WidgetUtils.createItemView(ctx, c));
					}
					catch (Exception e)
					{
						// A failed build leaves a null slot instead of aborting the rest of the
						// batch.
						vArray[i] = null;
					}
				}
			}
		},
			new AdapterNotifier(){

				@Override
				public void notifyDataSetChanged()
				{
					// Requires an adapter to be set on the RecyclerView, otherwise getAdapter()
					// returns null here.
					recyclerView.getAdapter().notifyDataSetChanged();
				}

				@Override
				public void notifyItemChanged(int index)
				{
					recyclerView.getAdapter().notifyItemChanged(index);
				}

				@Override
				public void getVisibleRange(int[] array)
				{
					RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
					// Requires a LinearLayoutManager; any other manager makes this cast throw
					// ClassCastException.
					LinearLayoutManager l = (LinearLayoutManager) manager;
					array[0] = l.findFirstVisibleItemPosition();
					array[1] = l.findLastVisibleItemPosition();
				}


			});
			
			// Calls loadVisibleItems() on every scroll callback, however small the delta.
			recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){

					@Override
					public void onScrolled(RecyclerView rv, int dx, int dy)
					{
						loadVisibleItems();
					}
					
				});
	}

	

	
}
