/*
 * Builds widget views for preview: given only a context it creates a widget from this factory and
 * returns its view scaled to 90 percent on both axes, and given a widget it returns that widget's
 * view at full size.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

public class WidgetPreviewFactory implements ViewFactory {
    @Override
    public View createView(Context context) {
        AppWidget widget = WidgetUtils.createWidget(this);
        View view = WidgetUtils.buildView(context, widget);
        view.setScaleY(0.9f);
        view.setScaleX(0.9f);
        return view;
    }

    @Override
    public View createView(Context context, AppWidget widget) {
        return WidgetUtils.buildView(context, widget);
    }
}
