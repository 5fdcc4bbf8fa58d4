/*
 * Builds the battery card widget's views for the designer. createView(Context) makes a default
 * widget from this factory, recolours it and shrinks the built view, while createView(Context,
 * AppWidget) draws a given widget unchanged. Both paths end in WidgetUtils.buildView.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

public class CardBatteryData  implements ViewFactory {

    @Override
    public View createView(Context context) {
        // The style is changed before the view is built so the preview shows black bubbles with
        // white text.
        AppWidget appWidget = WidgetUtils.createWidget(this);
        WidgetStyle style = appWidget.getWidgetStyle();
        style.setBubbleColor("#000000");
        style.setFontColor("#ffffff");
        View view = WidgetUtils.buildView(context, appWidget);
        // Shrinks the preview to 90% around the view's pivot.
        view.setScaleY(0.9f);
        view.setScaleX(0.9f);
        return view;
    }

    @Override
    public View createView(Context context, AppWidget appWidget) {
        // Real widgets keep their own style and scale.
        View view = WidgetUtils.buildView(context, appWidget);
        return view;
    }

}
