/*
 * Builds the battery block widget's views. The no-widget form builds a new default widget,
 * recolours it and scales it as a preview, while the widget form draws a stored widget unchanged.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

public class BlockBatteryData implements ViewFactory {
    /**
     * 创建View
     */
    @Override
    public View createView(Context context) {
        AppWidget widget = WidgetUtils.createWidget(this);
        WidgetStyle widgetStyle = widget.getWidgetStyle();
        // The preview uses a new widget with a black bubble and white text, shown at 90% scale.
        widgetStyle.setBubbleColor("#000000");
        widgetStyle.setFontColor("#ffffff");
        // The colours are set before buildView so the built view uses them.
        View v = WidgetUtils.buildView(context, widget);
        v.setScaleY(0.9f);
        v.setScaleX(0.9f);
        return v;
    }

    /**
     * 创建带组件
     */
    @Override
    public View createView(Context context, AppWidget view) {
        // Builds the given widget as it is, with no colour change or scaling.
        return WidgetUtils.buildView(context, view);
    }
}
