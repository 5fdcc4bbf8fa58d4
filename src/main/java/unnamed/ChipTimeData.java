/*
 * Builds designer previews of a timer widget. The no-argument path makes a fresh widget, fills in
 * demo colours, text and a target date, renders it through WidgetUtils.buildView and shrinks it.
 * The other path renders the given widget unchanged.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

/** Preview of 「弹幕式·倒/正计时」 (WidgetType dataClass): a sample widget with demo values, drawn at 90%. */
public class ChipTimeData implements ViewFactory {

    @Override
    public View createView(Context context) {
        AppWidget widget = WidgetUtils.createWidget(this);
        WidgetStyle style = widget.getWidgetStyle();
        WidgetFeature feature = widget.getWidgetFeature();
        style.setBubbleColor("#ba68c8");
        style.setFontColor("#ffffff");
        feature.setChatContent("在一起");
        // The target lies 100 days in the past. 100 × 24 × 60 × 60 is 8,640,000 as an int, and the
        // 1000L turns the product into the long 8,640,000,000 ms, which is beyond int range.
        feature.setTimeTargetDate(System.currentTimeMillis() - 100 * 24 * 60 * 60 * 1000L);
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
