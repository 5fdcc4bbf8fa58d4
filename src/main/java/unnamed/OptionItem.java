package unnamed;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

/**
 * Shows the lunar date under the clock (WidgetStyle.showLunar).
 */
public class OptionItem extends DesignTogglePage {
    public OptionItem(Payload<?> payload) {
        super(payload);
    }

    @Override
    public String title() {
        return "显示农历";
    }

    @Override
    public int read(AppWidget widget) {
        return widget.getWidgetStyle().getShowLunar();
    }

    @Override
    public void write(AppWidget widget, int value) {
        WidgetStyle style = widget.getWidgetStyle();
        style.setShowLunar(value);
        style.update(style.getId());
    }
}
