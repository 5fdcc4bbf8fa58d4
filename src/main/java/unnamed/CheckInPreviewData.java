/*
 * Builds the preview of the check-in widget. A new sample widget gets sample bubble and font
 * colours, then WidgetUtils builds it and it is drawn at 90% size. The two-argument createView
 * draws a given widget unscaled.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

/** Preview of 「打卡小部件」 (WidgetType dataClass): a sample widget with demo values, drawn at 90%. */
public class CheckInPreviewData implements ViewFactory {

    @Override
    public View createView(Context context) {
        AppWidget widget = WidgetUtils.createWidget(this);
        WidgetStyle style = widget.getWidgetStyle();
        style.setBubbleColor("#ffffff");
        style.setFontColor("#212121");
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
