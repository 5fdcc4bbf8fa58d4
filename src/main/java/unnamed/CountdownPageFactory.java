/*
 * Builds countdown-list widget views for display inside the app. The no-widget overload makes a
 * sample widget with a white font and two fixed items. The other overload fills the list from the
 * widget's stored feature, sorted by TimeListRemoteViewsFactory. Both overloads wrap each item in
 * a loaded TimeListItemView and pass the list to an ItemListAdapter on the list view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.TimeListItem;

import java.util.ArrayList;
import java.util.Calendar;

public class CountdownPageFactory implements ViewFactory {

    @Override
    public View createView(Context context) {
        final AppWidget widget = WidgetUtils.createWidget(this);
        widget.getWidgetStyle().setFontColor("#FFFFFF");
        final View layout = WidgetUtils.buildView(context, widget);
        final Calendar calendar = Calendar.getInstance();
        // For example, in 2024 this gives 2025 and the title "距离2025年". Month index 0 is January,
        // so the target is midnight on January 1 of next year.
        final int year = calendar.get(Calendar.YEAR) + 1;
        calendar.set(year, 0, 1, 0, 0, 0);
        final ArrayList<RemoteViews> views = new ArrayList<>();
        final ArrayList<TimeListItem> items = new ArrayList<>();
        items.add(new TimeListItem().setTitle("距离" + year + "年")
                .setTarget(calendar.getTimeInMillis()));
        items.add(new TimeListItem().setTitle("在一起").setTarget(1570723200000L));
        for (TimeListItem item : items) {
            TimeListItemView view = new TimeListItemView(context, widget);
            // Only the sample items are marked as previews.
            view.preview = true;
            view.item = item;
            view.load();
            views.add(view);
        }
        ((ListView)layout.findViewById(R.id.time_list_time_listview)).setAdapter(new ItemListAdapter(views));
        // Only the sample is shrunk, to 90% on both axes; the widget-backed view keeps full scale.
        layout.setScaleX(0.9f);
        layout.setScaleY(0.9f);
        return layout;
    }

    @Override
    public View createView(Context context, AppWidget widget) {
        final View layout = WidgetUtils.buildView(context, widget);
        final ArrayList<RemoteViews> views = new ArrayList<>();
        for (TimeListItem item : TimeListRemoteViewsFactory.loadSortedItems(widget.getWidgetFeature())) {
            TimeListItemView view = new TimeListItemView(context, widget);
            view.item = item;
            view.load();
            views.add(view);
        }
        ((ListView)layout.findViewById(R.id.time_list_time_listview)).setAdapter(new ItemListAdapter(views));
        return layout;
    }
}
