/*
 * Option page for the side of the bubble's pointer: read gives the stored index to select, and
 * write saves the picked index to the style row.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

/**
 * Side the bubble's pointer sits on (WidgetStyle.shapeGravity).
 */
public class StrokeItem extends DesignOptionPage {
    public StrokeItem(Payload<?> payload) {
        super(payload);
    }

    @Override
    public String title() {
        return "设置气泡尖角位置";
    }

    @Override
    public String[] labels() {
        return new String[]{"左侧", "右侧"};
    }

    @Override
    public int read(AppWidget widget) {
        return widget.getWidgetStyle().getShapeGravity();
    }

    @Override
    public void write(AppWidget widget, int index) {
        WidgetStyle style = widget.getWidgetStyle();
        // A label's position is the stored value: 左侧 saves 0 and 右侧 saves 1.
        style.setShapeGravity(index);
        // Persisted right away with update on the style's id.
        style.update(style.getId());
    }
}
