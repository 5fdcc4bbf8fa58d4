/*
 * Builds views for the text block widget. The preview form puts a sample style and message on a
 * new widget before building and scaling it, and the other form draws a given widget unchanged.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

/** Preview of 「方块式·文字」 (WidgetType dataClass): a sample widget with demo values, drawn at 90%. */
public class BlockTextData implements ViewFactory {

    @Override
    public View createView(Context context) {
        AppWidget widget = WidgetUtils.createWidget(this);
        WidgetStyle style = widget.getWidgetStyle();
        WidgetFeature feature = widget.getWidgetFeature();
        style.setBubbleColor("#4db6ac");
        style.setFontColor("#ffffff");
        style.setRoundRadius(16);
        // The sample message is stored as chat content on this widget object only; buildView runs
        // after it so the preview shows it.
        feature.setChatContent("今天也要加油");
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
