/*
 * Input page whose value is the chat content: read returns it from the widget's feature, and write
 * sets it and saves the feature row by its id.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;

/**
 * The text row of the 字体 tab: the widget's text (WidgetFeature.chatContent). Subclasses keep the
 * row and change its title through setChipText.
 */
public class BaseSettingPage extends DesignInputPage {
    public BaseSettingPage(Payload<?> payload) {
        super(payload);
    }

    @Override
    public String title() {
        return "设置文本内容";
    }

    @Override
    public String read(AppWidget widget) {
        return widget.getWidgetFeature().getChatContent();
    }

    @Override
    public void write(AppWidget widget, String text) {
        WidgetFeature feature = widget.getWidgetFeature();
        feature.setChatContent(text);
        // Saves after setting, so the stored row holds the new text.
        feature.update(feature.getId());
    }
}
