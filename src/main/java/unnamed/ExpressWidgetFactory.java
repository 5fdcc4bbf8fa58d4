/*
 * Builds list-style widget views for express items. The no-widget overload makes a preview: a
 * fresh widget with fixed bubble and font colors and two hard-coded sample items, each bound as a
 * selected row. The widget overload binds one row per item from ExpressItem.getList() using that
 * widget's own style. Both overloads give the bound rows to an ItemListAdapter on the common list
 * view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.ExpressItem;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

import java.util.ArrayList;

public class ExpressWidgetFactory implements ViewFactory {
    @Override
    public View createView(Context context) {
        AppWidget widget = WidgetUtils.createWidget(this);
        WidgetStyle style = widget.getWidgetStyle();
        style.setBubbleColor("#a1887f");
        style.setFontColor("#ffffff");

        View view = WidgetUtils.buildView(context, widget);
        // Each ExpressRowBuilder is stored here as a RemoteViews.
        ArrayList<RemoteViews> mItems = new ArrayList<>();
        ArrayList<ExpressItem> expressItems = new ArrayList<>();
        expressItems.add(new ExpressItem()
                .setRemark("一箱干脆面")
                .setNum("sf12138"));
        expressItems.add(new ExpressItem()
                .setRemark("一箱冰阔落")
                .setNum("sf12345"));
        for (ExpressItem item : expressItems) {
            ExpressRowBuilder itemBuilder = new ExpressRowBuilder(context, widget);
            // selected is set only in the preview; the widget overload leaves it at its default.
            itemBuilder.selected = true;
            itemBuilder.item = item;
            itemBuilder.bindContent();
            mItems.add(itemBuilder);
        }
        ListView mListView = view.findViewById(R.id.widget_common_list);
        mListView.setAdapter(new ItemListAdapter(mItems));

        // Shrinks the preview to 90% on both axes; this changes how it is drawn, not its layout
        // size.
        view.setScaleY(0.9F);
        view.setScaleX(0.9F);
        return view;
    }

    @Override
    public View createView(Context context, AppWidget widget) {
        View view = WidgetUtils.buildView(context, widget);
        ArrayList<RemoteViews> mItems = new ArrayList<>();
        widget.getWidgetFeature();
        for (ExpressItem item : ExpressItem.getList()) {
            ExpressRowBuilder itemBuilder = new ExpressRowBuilder(context, widget);
            itemBuilder.item = item;
            itemBuilder.bindContent();
            mItems.add(itemBuilder);
        }
        ListView mListView = view.findViewById(R.id.widget_common_list);
        mListView.setAdapter(new ItemListAdapter(mItems));
        return view;
    }
}
