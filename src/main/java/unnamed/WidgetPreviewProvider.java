/*
 * Builds widget views. One overload renders a freshly created widget filled with fixed chat
 * content and city strings; the other renders a given widget as it is.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;

public class WidgetPreviewProvider implements ViewFactory {
    @Override
    public View createView(Context context) {
        AppWidget widget =
                WidgetUtils.createWidget(this);
        WidgetFeature feature = widget.getWidgetFeature();
        feature.setChatContent("\u773c\u524d\u4eba\u662f\u5fc3\u4e0a\u4eba");
        feature.setCity("\u5317\u4eac");
        View view = WidgetUtils
                .buildView(context, widget);
        // The created widget is shrunk to 90% on both axes around the view's default centre pivot;
        // for example, a 200-pixel-wide view is drawn 180 pixels wide.
        view.setScaleY(0.90f);
        view.setScaleX(0.90f);
        return view;
    }

    @Override
    public View createView(Context context, AppWidget widget) {
        return WidgetUtils.buildView(context, widget);
    }
}
