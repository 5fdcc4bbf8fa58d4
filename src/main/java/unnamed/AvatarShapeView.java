/*
 * Option page for the avatar shape, which stores the index of the chosen option as the shape
 * value.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

/**
 * Avatar shape of the 头像 tab (WidgetStyle.shape).
 */
public class AvatarShapeView extends DesignOptionPage {
    public AvatarShapeView(Payload<?> payload) {
        super(payload);
    }

    @Override
    public String title() {
        return "设置头像形状";
    }

    @Override
    public String[] labels() {
        // The stored shape is this index (0 圆形, 1 圆角矩形, 2 矩形), so reordering the labels would
        // change what saved widgets show.
        return new String[]{"圆形", "圆角矩形", "矩形"};
    }

    @Override
    public int read(AppWidget widget) {
        return widget.getWidgetStyle().getShape();
    }

    @Override
    public void write(AppWidget widget, int index) {
        WidgetStyle style = widget.getWidgetStyle();
        style.setShape(index);
        // The setter only changes the style object; update saves the row by its id.
        style.update(style.getId());
    }
}
