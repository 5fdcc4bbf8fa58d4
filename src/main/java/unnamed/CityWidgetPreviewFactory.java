/*
 * Builds widget views through WidgetUtils. One method makes a preview from a fresh widget with a
 * fixed city, a white bubble and a 90% scale; the other builds the given widget unchanged.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

public class CityWidgetPreviewFactory implements ViewFactory {
    @Override
    public View createView(Context context) {
        AppWidget widget = WidgetUtils.createWidget(this);
        widget.getWidgetFeature().setCity("北京");
        widget.getWidgetStyle().setBubbleColor("#FFFFFF");
        View view = WidgetUtils.buildView(context, widget);
        // Scaling both axes by the same 0.9 keeps the preview's proportions.
        view.setScaleY(0.9F);
        view.setScaleX(0.9F);
        return view;
    }

    @Override
    public View createView(Context context, AppWidget appWidget) {
        return WidgetUtils.buildView(context, appWidget);
    }
}
