/*
 * Config page that shows the RSS update rate as a toggle group, where each button's tag is a rate.
 * bindView checks the button whose tag matches the stored rate, then attaches the listener. Each
 * newly checked button has its tag parsed back to an int, which is stored on the widget feature
 * and saved.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public class RssUpdateRateItem extends BaseWidgetPage implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public RssUpdateRateItem(WidgetConfigFragment.Payload payload) {
        super(payload);
    }

    @Override
    public void bindView(View view) {
        // Buttons are found by tag, so a stored rate of 30 selects the button tagged "30". Every
        // stored rate needs a button whose tag is its decimal string.
        MaterialButton btnUpdate = view.findViewWithTag(String.valueOf(WidgetDesignActivity.appWidget.getWidgetFeature().getRssUpdateRate()));
        btnUpdate.setChecked(true);

        MaterialButtonToggleGroup toggleUpdateRate = view.findViewById(R.id.toggleUpdateRate);
        // The listener is added after the initial check, so restoring the stored rate does not
        // fire onButtonChecked and save it again.
        toggleUpdateRate.addOnButtonCheckedListener(this);
    }

    @Override
    public void onButtonChecked(
            MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // The group also reports buttons being unchecked; only the newly checked button is
        // handled.
        if (!isChecked) {
            return;
        }

        // The tag must be a decimal integer string, for example "60" gives 60; otherwise parseInt
        // throws NumberFormatException.
        int updateRate = Integer.parseInt(rootView.findViewById(checkedId).getTag().toString());
        WidgetFeature widgetFeature = WidgetDesignActivity.appWidget.getWidgetFeature();
        widgetFeature.setRssUpdateRate(updateRate);
        widgetFeature.update(widgetFeature.getId());
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_update_rate_toggle;
    }
}
