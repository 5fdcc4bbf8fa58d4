/*
 * Settings page that lets the user pick a bubble color from a quick palette, stores it in the
 * widget's style and refreshes the preview. bindView builds the picker, and each swatch click
 * reaches onColorSelected with the color string taken from the clicked view's tag.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

public class BubbleColorPage extends SettingSectionPage {

    public class ColorClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onColorSelected(v.getTag().toString());
        }
    }

    public BubbleColorPage(WidgetConfigFragment.Payload payload) {
        super(payload);
    }

    @Override
    public int getLayoutId() {
        return R.layout.widget_design_page_2_layout;
    }

    @Override
    public void bindView(View view) {
        QuickColorPicker quickColorPicker = new QuickColorPicker();
        quickColorPicker.loadDefaultColors();
        quickColorPicker.clickListener = new ColorClickListener();
        quickColorPicker.attachTo(view, R.id.top_view);
    }

    public void onColorSelected(String colorStr) {
        // 写入配置
        WidgetStyle style = WidgetDesignActivity.appWidget.getWidgetStyle();
        style.setBubbleColor(colorStr);
        // Setting a color also clears any stored background image path.
        style.setImgBgPath("");
        // Saves the style row by its id before the seek bar and the remote widget view are
        // refreshed.
        style.update(style.getId());
        updateSeekBar(R.id.widget_color_id, WidgetUtils.parseColor(colorStr));
        sendRemoteViewUpdate();
    }
}
