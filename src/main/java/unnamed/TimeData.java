/*
 * Preview factory. The one-argument createView builds a sample countdown with a pink bubble and
 * white text, due three days from now; the two-argument one draws the given widget unscaled.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

/** Preview of 「气泡式·倒/正计时」 (WidgetType dataClass): a sample widget with demo values, drawn at 90%. */
public class TimeData implements ViewFactory {

    @Override
    public View createView(Context context) {
        AppWidget widget = WidgetUtils.createWidget(this);
        WidgetStyle style = widget.getWidgetStyle();
        WidgetFeature feature = widget.getWidgetFeature();
        style.setBubbleColor("#f06292");
        style.setFontColor("#ffffff");
        feature.setChatContent("距离周末");
        // Three days in milliseconds: 3*24*60*60*1000 = 259,200,000. The long factor makes the
        // product long. Since the date is set relative to now, the preview always shows about
        // three days left.
        feature.setTimeTargetDate(System.currentTimeMillis() + 3 * 24 * 60 * 60 * 1000L);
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
