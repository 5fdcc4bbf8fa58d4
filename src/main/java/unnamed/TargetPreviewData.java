/*
 * Preview factory. The one-argument createView builds a sample widget and restyles it; the
 * two-argument one draws a given widget as it is, without scaling.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

/** Preview of 「目标达成」 (WidgetType dataClass): a sample widget with demo values, drawn at 90%. */
public class TargetPreviewData implements ViewFactory {

    @Override
    public View createView(Context context) {
        AppWidget widget = WidgetUtils.createWidget(this);
        WidgetStyle style = widget.getWidgetStyle();
        style.setBubbleColor("#ffffff");
        style.setFontColor("#212121");
        // An ARGB int, unlike the hex strings above; the 0xff alpha makes it opaque.
        style.setProgressBarColor(0xff4caf50);
        View view = WidgetUtils.buildView(context, widget);
        // Scaling works about the view's pivot, by default its center, and does not change its
        // laid-out size.
        view.setScaleX(0.9f);
        view.setScaleY(0.9f);
        return view;
    }

    @Override
    public View createView(Context context, AppWidget widget) {
        return WidgetUtils.buildView(context, widget);
    }
}
