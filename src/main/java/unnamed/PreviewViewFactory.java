/*
 * Builds widget views. The no-widget variant makes a sample widget with fixed text, a
 * semi-transparent amber bubble and black font, then shrinks it. The other variant builds the view
 * for a given widget unchanged.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

public class PreviewViewFactory implements ViewFactory {

    @Override
    public View createView(Context context) {
        AppWidget widget = WidgetUtils.createWidget(this);
        widget.getWidgetFeature().setChatContent("不受教育的人，因为不识字，上人的当。受教育的人，因为识了字，上印刷品的当。");
        WidgetStyle widgetStyle = widget.getWidgetStyle();
        // ARGB with alpha 0x82, about 51% opaque.
        widgetStyle.setBubbleColor("#82ffc107");
        widgetStyle.setFontColor("#000000");
        View widgetView = WidgetUtils.buildView(context, widget);
        // Both axes are set to 0.9, so the sample keeps its proportions at 90% size.
        widgetView.setScaleY(0.9f);
        widgetView.setScaleX(0.9f);
        return widgetView;
    }

    @Override
    public View createView(Context context, AppWidget widget) {
        View widgetView = WidgetUtils.buildView(context, widget);
        return widgetView;
    }
}
