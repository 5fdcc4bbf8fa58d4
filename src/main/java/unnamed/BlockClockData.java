/*
 * Builds the clock block widget's views for the designer: a restyled preview from a new default
 * widget, or the view of a saved widget.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

public class BlockClockData implements ViewFactory {

    @Override
    public View createView(Context context) {
        // The default widget gets a white bubble before the view is built, then it is scaled to
        // 90% on both axes.
        AppWidget mAppWidget = WidgetUtils.createWidget(this);
        mAppWidget.getWidgetStyle().setBubbleColor("#FFFFFF");
        View preview = WidgetUtils.buildView(context, mAppWidget);
        // Scaling changes only the drawn size; the view's layout size stays the same.
        preview.setScaleY(0.9f);
        preview.setScaleX(0.9f);
        return preview;
    }

    @Override
    public View createView(Context context, AppWidget widget) {
        // The given widget is used as it is, with no restyling or scaling.
        return WidgetUtils.buildView(context, widget);
    }
}
