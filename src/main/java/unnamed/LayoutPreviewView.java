/*
 * Three-option page for where the content sits in the widget. The label index is stored as the
 * gravity value (0 top, 1 centre, 2 bottom), and read returns it unchanged as the selected index.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

/**
 * Position of the content in the widget (WidgetStyle.gravity).
 */
public class LayoutPreviewView extends DesignOptionPage {
    public LayoutPreviewView(Payload<?> payload) {
        super(payload);
    }

    @Override
    public String title() {
        return "设置内容位置";
    }

    @Override
    public String[] labels() {
        return new String[]{"居上", "居中", "居下"};
    }

    @Override
    public int read(AppWidget widget) {
        return widget.getWidgetStyle().getGravity();
    }

    @Override
    public void write(AppWidget widget, int index) {
        WidgetStyle style = widget.getWidgetStyle();
        // Saved straight away by row id.
        style.setGravity(index);
        style.update(style.getId());
    }
}
