package unnamed;

import android.content.Context;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

/**
 * Preview factory for the chat bubble style. createView builds a sample widget with preset content
 * and colors, and createView(Context, AppWidget) renders a saved one.
 */
public class ChatBubbleWidgetPreset implements ViewFactory {
    @Override // unnamed.ViewFactory
    public View createView(Context context) {
        AppWidget createWidget = WidgetUtils.createWidget(this);
        createWidget.getWidgetFeature().setChatContent("木兰生小鸡");
        WidgetStyle widgetStyle = createWidget.getWidgetStyle();
        widgetStyle.setBubbleColor("#8264b5f6");
        widgetStyle.setFontColor("#FFFFFF");
        View createWidgetView = WidgetUtils.buildView(context, createWidget);
        WidgetUtils.bindIds(createWidgetView, R.id.chip_text_preview, R.drawable.bg_preview_bubble);
        // Both axes get the same factor so the preview shrinks without distortion.
        createWidgetView.setScaleY(0.9f);
        createWidgetView.setScaleX(0.9f);
        return createWidgetView;
    }

    @Override // unnamed.ViewFactory
    public View createView(Context context, AppWidget appWidget) {
        return WidgetUtils.buildView(context, appWidget);
    }
}
