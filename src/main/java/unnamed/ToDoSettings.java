package unnamed;

import android.content.Context;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.todo.activity.ToDoSortActivity;

/**
 * Designer tabs of TODO ToDo清单.
 */
public class ToDoSettings implements ItemSource {
    @Override
    public WidgetConfigFragment[] createFragments(Context context, AppWidget appWidget) {
        return new WidgetConfigFragment[]{
                DesignTabs.colour(context),
                DesignTabs.font(context),
                DesignTabs.background(context),
                WidgetConfigFragment.create(context, 24, (container, payload) ->
                        container.addView(new ScreenItem(payload, "清单排序", ToDoSortActivity.class).inflateLayout())),
                DesignTabs.border(context)
        };
    }
}
