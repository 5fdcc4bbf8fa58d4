/*
 * Adapts a list of app widgets to the shared recycled-view adapter by supplying two callbacks. The
 * loader builds each widget's view on request, and the notifier reports the layout manager's
 * visible range and forwards change notifications to the RecyclerView. A scroll listener asks for
 * the visible items to be loaded on every scroll.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

import java.util.List;

public class WidgetAdapter extends RecycledViewAdapter<View> {
    public List<AppWidget> widgets;

    public WidgetAdapter(
            final Context context,
            int viewWidth,
            final RecyclerView view,
            final LinearLayoutManager manager,
            final List<AppWidget> widgets
    ) {
        super(View.class, viewWidth, new ItemLoader<View>() {
            @Override
            public int getCount() {
                return widgets.size();
            }

            @Override
            public void loadItems(Object[] objs, int position, int len) {
                // The caller passes an array of View despite the Object[] signature; slot i
                // receives list item position+i.
                View[] array = (View[]) objs;

                for (int i = 0; i < len; i++) {
                    try {
                        AppWidget widget = widgets.get(i + position);
                        // Each failed build leaves its slot null and logs the error, so one bad
                        // widget does not abort the rest of the batch.
                        View child = WidgetUtils.buildView(context, widget);
                        // Shrinks each widget preview to 90% of its size in both directions.
                        child.setScaleX(0.9f);
                        child.setScaleY(0.9f);
                        array[i] = child;
                    } catch (Exception e) {
                        array[i] = null;
                        e.printStackTrace();
                    }
                }
            }
        }, new AdapterNotifier() {
            @Override
            public void getVisibleRange(int[] range) {
                // Fills the caller's two-element array in place: index 0 gets the first visible
                // position and index 1 the last.
                range[0] = manager.findFirstVisibleItemPosition();
                range[1] = manager.findLastVisibleItemPosition();
            }

            @Override
            public void notifyItemChanged(int index) {
                // Uses whichever adapter is currently attached to the view at the time of the
                // call.
                view.getAdapter().notifyItemChanged(index);
            }

            @Override
            public void notifyDataSetChanged() {
                view.getAdapter().notifyDataSetChanged();
            }
        });
        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                loadVisibleItems();
            }
        });
        this.widgets = widgets;
    }
}
