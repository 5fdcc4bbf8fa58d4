/*
 * Slider page for the quick-start icon size; each slider value is written to the widget's style
 * and saved.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

/**
 * Size of the quick-start icons (WidgetStyle.quickIconSize).
 */
public class AppItemView extends DesignSeekPage {
    public AppItemView(Payload<?> payload) {
        super(payload);
    }

    @Override
    public String title() {
        return "设置图标大小";
    }

    @Override
    public int offset() {
        return 0;
    }

    @Override
    public int max() {
        // Offset 0 and max 60 set this slider's range; BaseSeekPage uses 10 and 40 for the font
        // size.
        return 60;
    }

    @Override
    public int read(AppWidget widget) {
        return widget.getWidgetStyle().getQuickIconSize();
    }

    @Override
    public void write(AppWidget widget, int value) {
        WidgetStyle style = widget.getWidgetStyle();
        style.setQuickIconSize(value);
        // The setter only changes the style object; update stores it under its own id.
        style.update(style.getId());
    }
}
