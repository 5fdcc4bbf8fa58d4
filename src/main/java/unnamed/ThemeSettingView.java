/*
 * Seek-bar page for the corner radius: offset and max bound the bar, read gives the stored radius,
 * and write saves the chosen one to the style row.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

/**
 * Corner radius of the widget background (WidgetStyle.roundRadius).
 */
public class ThemeSettingView extends DesignSeekPage {
    public ThemeSettingView(Payload<?> payload) {
        super(payload);
    }

    @Override
    public String title() {
        return "设置圆角大小";
    }

    @Override
    public int offset() {
        // A zero offset with a max of 30 bounds the radius this page can set.
        return 0;
    }

    @Override
    public int max() {
        return 30;
    }

    @Override
    public int read(AppWidget widget) {
        return widget.getWidgetStyle().getRoundRadius();
    }

    @Override
    public void write(AppWidget widget, int value) {
        WidgetStyle style = widget.getWidgetStyle();
        style.setRoundRadius(value);
        // Persisted right away with update on the style's id.
        style.update(style.getId());
    }
}
