/*
 * Click handler for one category card. It collects that category's enabled widget types, gives the
 * activity's preview list a new adapter for them, and shows the preview dialog.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.WidgetTypeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Tap on a category card of WidgetTypeActivity: fills the preview dialog with the enabled widget
 * types of that category and shows it.
 */
public class GroupClickListener implements View.OnClickListener {
    public final WidgetTypeActivity.GroupAdapter adapter;
    public final int widgetGroup;
    public final WidgetTypeActivity.GroupViewHolder holder;

    public GroupClickListener(WidgetTypeActivity.GroupAdapter adapter, int widgetGroup,
                              WidgetTypeActivity.GroupViewHolder holder) {
        this.adapter = adapter;
        this.widgetGroup = widgetGroup;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The cast needs the holder's item view to live in a WidgetTypeActivity; any other context
        // throws ClassCastException.
        WidgetTypeActivity activity = (WidgetTypeActivity) holder.itemView.getContext();
        List<WidgetType> types = new ArrayList<>();
        // widgetGroup is mapped to a category index first. Disabled types are skipped, so a
        // category whose types are all disabled opens an empty list.
        for (WidgetType type : WidgetType.findByCategory(WidgetMappings.categoryIndex(widgetGroup))) {
            if (type.enabled) {
                types.add(type);
            }
        }
        SortedViewAdapter previews = new SortedViewAdapter(activity, 3, activity.previewList, types);
        // A new adapter is set on every tap, which replaces the list of the previously opened
        // category.
        activity.previewList.setAdapter(activity.new PreviewAdapter(types, activity.appWidget, previews));
        activity.previewDialog.show();
    }
}
