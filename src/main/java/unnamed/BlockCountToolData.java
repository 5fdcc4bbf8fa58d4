/*
 * Builds views for the counter block widget. The preview form fills a new widget's style and
 * feature with sample text, count and unit before building it, and the other form draws a given
 * widget unchanged.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

/** Preview of 「方块式·计数器」 (WidgetType dataClass): a sample widget with demo values, drawn at 90%. */
public class BlockCountToolData implements ViewFactory {

    @Override
    public View createView(Context context) {
        AppWidget widget = WidgetUtils.createWidget(this);
        WidgetStyle style = widget.getWidgetStyle();
        WidgetFeature feature = widget.getWidgetFeature();
        style.setBubbleColor("#ff8a65");
        style.setFontColor("#ffffff");
        style.setRoundRadius(16);
        // The sample title, count and unit only change this widget object's feature, and they are
        // set before buildView so the preview shows them.
        feature.setChatContent("喝水");
        feature.setCountNum(6);
        feature.setSummaryText("杯");
        View view = WidgetUtils.buildView(context, widget);
        view.setScaleX(0.9f);
        view.setScaleY(0.9f);
        return view;
    }

    @Override
    public View createView(Context context, AppWidget widget) {
        return WidgetUtils.buildView(context, widget);
    }
}
