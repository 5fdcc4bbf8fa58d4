/*
 * Lets the user pick the notification icon color of the widget being designed from a row of preset
 * colors. Binding fills a quick color picker with its default colors and gives it one click
 * listener. A click reads the color from the clicked view's tag and stores it in the widget's
 * style. It then shows the color's name in the option row and pushes the change to the widget.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

public class IconColorSettingPage extends SettingSectionPage {

    public IconColorSettingPage(final WidgetConfigFragment.Payload payload) {
        super(payload);
    }

    @Override
    public void bindView(View view) {
        QuickColorPicker picker = new QuickColorPicker();
        picker.loadDefaultColors();
        picker.clickListener = new IconColorClickListener();
        picker.attachTo(view, R.id.quickColorPickerLayout);
    }

    @Override
    public int getLayoutId() {
        return R.layout.w_config_color;
    }

    public class IconColorClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The clicked view's tag carries the color value, so a view without a tag fails here.
            String color = v.getTag().toString();
            WidgetStyle widgetStyle = WidgetDesignActivity.appWidget.getWidgetStyle();
            widgetStyle.setNotificationIconColor(color);
            // The style is saved by id before the widget refresh is sent.
            widgetStyle.update(widgetStyle.getId());
            // The option row shows a readable color name, not the raw value.
            setOptionValue(R.id.selectBg, PermissionUtil.toColorName(color));
            sendRemoteViewUpdate();
        }
    }
}
