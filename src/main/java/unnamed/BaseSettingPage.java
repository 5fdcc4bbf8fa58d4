package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;

/**
 * The text row of the 字体 tab: the widget's text (WidgetFeature.chatContent). Subclasses keep the
 * row and change its title through setTitle.
 */
public class BaseSettingPage extends DesignInputPage {
    public BaseSettingPage(Payload<?> payload) {
        super(payload);
    }

    @Override
    public String title() {
        return "设置文本内容";
    }

    /**
     * Called from bindView: renames the section already shown.
     */
    @Override
    public View setTitle(String title) {
        setChipText(title);
        return rootView;
    }

    @Override
    public String read(AppWidget widget) {
        return widget.getWidgetFeature().getChatContent();
    }

    @Override
    public void write(AppWidget widget, String text) {
        WidgetFeature feature = widget.getWidgetFeature();
        feature.setChatContent(text);
        feature.update(feature.getId());
    }
}
