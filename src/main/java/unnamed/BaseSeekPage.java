/*
 * Slider page for the widget's font size; each slider value is written to the style and saved.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

/**
 * Font size slider of the 字体 tab (WidgetStyle.fontSize, 10 to 40).
 */
public class BaseSeekPage extends DesignSeekPage {
    public BaseSeekPage(Payload<?> payload) {
        super(payload);
    }

    @Override
    public String title() {
        return "设置字体大小";
    }

    @Override
    public int offset() {
        return 10;
    }

    @Override
    public int max() {
        return 40;
    }

    @Override
    public int read(AppWidget widget) {
        return widget.getWidgetStyle().getFontSize();
    }

    @Override
    public void write(AppWidget widget, int value) {
        WidgetStyle style = widget.getWidgetStyle();
        style.setFontSize(value);
        // The setter only changes the style object; update saves the row by its id, so the new
        // size persists.
        style.update(style.getId());
    }
}
