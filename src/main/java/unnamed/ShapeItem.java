/*
 * Option page for the background shape: read gives the stored index to select, and write saves the
 * picked index to the style row.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

/**
 * Background shape (WidgetStyle.shape).
 */
public class ShapeItem extends DesignOptionPage {
    public ShapeItem(Payload<?> payload) {
        super(payload);
    }

    @Override
    public String title() {
        return "设置背景形状";
    }

    @Override
    public String[] labels() {
        return new String[]{"气泡", "圆角矩形", "矩形"};
    }

    @Override
    public int read(AppWidget widget) {
        return widget.getWidgetStyle().getShape();
    }

    @Override
    public void write(AppWidget widget, int index) {
        WidgetStyle style = widget.getWidgetStyle();
        // A label's position is the stored value, so 矩形 saves 2.
        style.setShape(index);
        // Persisted right away with update on the style's id.
        style.update(style.getId());
    }
}
