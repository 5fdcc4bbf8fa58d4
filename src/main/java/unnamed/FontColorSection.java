/*
 * Settings panel section that lets the user pick the widget's font color from a grid of preset
 * colors. bindView fills a QuickColorPicker with its default colors and hooks it to the font color
 * grid. A click on a swatch stores that swatch's tag as the font color of the current widget
 * style, saves the style and sends a widget update.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

//settings panel font color setting
public class FontColorSection extends SettingSectionPage {
    public FontColorSection(WidgetConfigFragment.Payload payload) {
        super(payload);
    }

    @Override
    public int getLayoutId() {
        return R.layout.include_font_color_setting;
    }

    @Override
    public void bindView(View v) {
        QuickColorPicker quickColorPicker = new QuickColorPicker();
        quickColorPicker.loadDefaultColors();
        quickColorPicker.clickListener = new FontColorClickListener();
        quickColorPicker.attachTo(v, R.id.font_colour_grid);
    }

    public class FontColorClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The clicked swatch's tag carries the color value, so a swatch without a tag would
            // throw here.
            String fontColor = v.getTag().toString();

            WidgetStyle widgetStyle = WidgetDesignActivity.appWidget.getWidgetStyle();
            widgetStyle.setFontColor(fontColor);
            // The style is saved by its id before the widget update is sent.
            widgetStyle.update(widgetStyle.getId());

            sendRemoteViewUpdate();
        }
    }
}
