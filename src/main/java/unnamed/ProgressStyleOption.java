/*
 * A settings page for the widget's progress-bar style, kept as a style ordinal in the style's
 * progressBarColor field. Binding finds the style code whose ordinal equals the stored value and
 * checks the button tagged with that ordinal. It then listens to the toggle group. Checking
 * another button saves its tag as the new ordinal and refreshes the preview, but only if
 * WidgetUtils.hasPermission passes.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public class ProgressStyleOption extends SettingSectionPage implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public ProgressStyleOption(WidgetConfigFragment.Payload payload) {
        super(payload);
    }

    @Override
    public int getLayoutId() {
        return R.layout.subpage_option_progress_style;
    }

    @Override
    public void bindView(View view) {
        WidgetStyle widgetStyle = WidgetDesignActivity.appWidget.getWidgetStyle();
        int progressBarColor = widgetStyle.getProgressBarColor();
        // Falls back to code 1 when no code's ordinal matches the stored value.
        int progressStyleValue = 1;

        for (int value : WidgetMappings.getProgressStyleCodes()) {
            if (WidgetMappings.ordinal(value) == progressBarColor) {
                progressStyleValue = value;
                break;
            }
        }

        // Buttons are tagged with the style's ordinal, e.g. style 1 gives "0", the value stored
        // below and read back by WidgetMappings.showProgressStyle.
        MaterialButton selectedBtn = view.findViewWithTag(WidgetMappings.ordinal(progressStyleValue) + "");
        selectedBtn.setChecked(true);
        MaterialButtonToggleGroup toggleGroup = view.findViewById(R.id.progress_style_group);
        // The listener is added after the initial setChecked, so restoring the saved choice does
        // not trigger a save.
        toggleGroup.addOnButtonCheckedListener(this);
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // The group also reports the previously checked button being unchecked; only the newly
        // checked one matters.
        if (!isChecked) {
            return;
        }

        // Without VIP, the choice is not saved.
        if (!WidgetUtils.hasPermission(getHostContext())) {
            return;
        }
        View view = rootView.findViewById(checkedId);
        // A tag that is not an integer makes parseInt below throw NumberFormatException.
        String tag = view.getTag().toString();

        WidgetStyle widgetStyle = WidgetDesignActivity.appWidget.getWidgetStyle();
        // The tag is the style's ordinal.
        widgetStyle.setProgressBarColor(Integer.parseInt(tag));
        widgetStyle.update(widgetStyle.getId());
        sendRemoteViewUpdate();
    }
}
