/*
 * Remote views factory for the goal widget. refreshData reloads every target into items, and
 * getDataCount and getItemView read that list, so a refresh must come first for new rows to show.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.app.bean.TargetData;
import com.example.raccoon.dialogwidget.app.db.TargetItem;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the goal widget: every stored target, newest first, with the progress its logs add up to.
 */
public class TargetListFactory extends WidgetRemoteViewsFactory {
    public List<TargetData> items = new ArrayList<>();

    public TargetListFactory(Context context, Intent intent) {
        super(context, intent);
    }

    public static List<TargetData> loadTargets() {
        List<TargetData> targets = new ArrayList<>();
        // where() with no conditions selects every row.
        for (TargetItem item : LitePal.where().order("createtime desc").find(TargetItem.class)) {
            TargetData data = new TargetData();
            data.setTargetItem(item);
            // Loads the target's logs before the row reads its current count.
            data.setTargetItemLogList();
            targets.add(data);
        }
        return targets;
    }

    @Override
    public void refreshData() {
        // Replaces the whole list; an empty table gives zero rows.
        items = loadTargets();
    }

    @Override
    public int getDataCount() {
        return items.size();
    }

    @Override
    public RemoteViews getItemView(int position) {
        // A fresh view for each row; position must be below getDataCount.
        TargetItemView view = new TargetItemView(context, widget);
        view.widgetData = items.get(position);
        view.bindContent();
        return view;
    }
}
