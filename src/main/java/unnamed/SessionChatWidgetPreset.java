/*
 * Preview factory for the session chat style. createView(Context) builds a new widget with sample
 * chat text and font size 22, then renders it at 90% scale. createView(Context, AppWidget) renders
 * a saved widget at its normal size.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

public class SessionChatWidgetPreset implements ViewFactory {
    @Override // unnamed.ViewFactory
    public View createView(Context context) {
        AppWidget createWidget = WidgetUtils.createWidget(this);
        WidgetFeature widgetFeature = createWidget.getWidgetFeature();
        WidgetStyle widgetStyle = createWidget.getWidgetStyle();
        widgetFeature.setChatContent("会话微件");
        // The preview sets its own font size, so it does not depend on the default from
        // createWidget.
        widgetStyle.setDoraemonFontSize(22);
        View createWidgetView = WidgetUtils.buildView(context, createWidget);
        // Both axes are scaled by 0.9, which keeps the preview's proportions while shrinking it.
        createWidgetView.setScaleY(0.9f);
        createWidgetView.setScaleX(0.9f);
        return createWidgetView;
    }

    @Override // unnamed.ViewFactory
    public View createView(Context context, AppWidget appWidget) {
        return WidgetUtils.buildView(context, appWidget);
    }
}
