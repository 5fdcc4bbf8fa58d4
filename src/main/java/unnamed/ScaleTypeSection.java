package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.google.android.material.button.MaterialButtonToggleGroup;

/**
 * Toggle section for the widget's image scale type; each new choice is saved and pushed to the
 * widget.
 */
public class ScaleTypeSection extends SettingSectionPage implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public ScaleTypeSection(WidgetConfigFragment.Payload payload) {
        super(payload);
    }

    @Override
    public int getLayoutId() {
        return 2131493239;
    }

    @Override
    public void bindView(View group) {
        MaterialButtonToggleGroup scaleTypeToggle = (MaterialButtonToggleGroup) group.findViewById(2131296980);
        // Only mapped indices 1 and 2 preselect a button; any other value leaves the group
        // unchecked.
        switch (WidgetMappings.ordinal(WidgetMappings.scaleTypeFromValue(WidgetDesignActivity.appWidget.getWidgetStyle().getImgScaleType()))) {
            case 1:
                scaleTypeToggle.check(2131296621);
                break;
            case 2:
                scaleTypeToggle.check(2131296418);
                break;
        }
        // Added after the initial check, so preselecting doesn't write the style back.
        scaleTypeToggle.addOnButtonCheckedListener(this);
    }

    @Override // com.google.android.material.button.MaterialButtonToggleGroup.OnButtonCheckedListener
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // The group also reports the button being unchecked; only the newly checked one is
        // handled.
        if (!isChecked) {
            return;
        }
        WidgetStyle widgetStyle = WidgetDesignActivity.appWidget.getWidgetStyle();
        switch (checkedId) {
            case 2131296418:
                widgetStyle.setImgScaleType(3);
                break;
            case 2131296621:
                widgetStyle.setImgScaleType(1);
                break;
        }
        // Saved even when checkedId matches neither case, leaving the value as it was.
        widgetStyle.update(widgetStyle.getId());
        sendRemoteViewUpdate();
    }
}
