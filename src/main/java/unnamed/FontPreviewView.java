/*
 * Adds a live sample line to the base seek page. It draws the saved font size when the page is
 * bound and redraws on every slider change. The colour always comes from the current style of
 * WidgetDesignActivity.appWidget.
 */
package unnamed;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

/**
 * The font size slider with a sample line drawn in the widget's font colour at the chosen size.
 */
public class FontPreviewView extends BaseSeekPage {
    public FontPreviewView(Payload<?> payload) {
        super(payload);
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);
        showSample(WidgetDesignActivity.appWidget.getWidgetStyle().getFontSize());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        super.onProgressChanged(seekBar, progress, fromUser);
        // progress + offset() turns the slider position into the font size that is shown.
        showSample(progress + offset());
    }

    public void showSample(int size) {
        TextView sample = rootView.findViewById(R.id.design_value);
        WidgetStyle style = WidgetDesignActivity.appWidget.getWidgetStyle();
        sample.setText("Aa 字体预览 " + size);
        // The size is in sp, so the sample scales with the user's system font setting.
        sample.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        // A colour string that parseColor rejects is only logged, and the sample keeps its
        // previous colour.
        try {
            sample.setTextColor(Color.parseColor(style.getFontColor()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
