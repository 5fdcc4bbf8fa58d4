/*
 * Renders a quick-launch widget from a ParcelableRecord and opens the drawboard screen for it.
 * refreshViews draws the title, tinted icon and padding from the widget's style, then stores the
 * record as a click extra on the container. onPrepareIntent reads the same "QUICK_START_ITEM_DATA"
 * extra back and forwards it to DrawboardActivity, so both methods must use the same key.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.DrawboardActivity;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidget.app.service.widget.CoreService;

public class QuickStartWidget extends WidgetDataView<ParcelableRecord> {

    public QuickStartWidget(Context c, AppWidget appWidget) {
        super(c, appWidget, R.layout.layout_quick_launch);
    }

    public void refreshViews() {
        WidgetStyle widgetStyle = widget.getWidgetStyle();

        setTextViewText(R.id.title, widgetData.title);
        // A quick-icon-show value of 0 shows the title; any other value hides it.
        if(widgetStyle.getQuickIconShow()==0)
            setViewVisibility(R.id.title, View.VISIBLE);
        else
            setViewVisibility(R.id.title, View.GONE);
        setTextColorHex(R.id.title, widgetStyle.getFontColor());

        setTintedIcon(context, R.id.icon, widgetData.level, widgetStyle.getFontColor());
        // The icon size setting is read as dp, converted to pixels and applied as equal padding on
        // all four sides.
        int padding = WidgetUtils.dpToPx(context, widgetStyle.getQuickIconSize());
        setViewPadding(R.id.icon, padding, padding, padding, padding);

        Intent intent = new Intent();
        intent.putExtra("QUICK_START_ITEM_DATA", widgetData);
        putClickExtras(R.id.quick_launch_container, intent);
    }

    @Override
    public void onFillIntent(int viewId, Intent fillInIntent) {
        openDesigner(context, widget);
    }

    @Override
    public void onPrepareIntent(int viewId, Intent intent) {
        if(intent != null){
            ParcelableRecord data = intent.getParcelableExtra("QUICK_START_ITEM_DATA");
            Context c = context;
            int openType = DrawboardActivity.NO_TYPE;
            c.startService(new Intent(c, CoreService.class).setAction("CHECK_OPEN_ACTIVITY"));
            c.startActivity(
                    new Intent(c, DrawboardActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra("QUICK_START_ITEM_DATA", data)
                            .putExtra("type", 1));
        }
    }
}
