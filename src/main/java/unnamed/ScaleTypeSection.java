/*
 * Settings section that shows the widget image scale type as a toggle group and writes the user's
 * choice back to the widget style. bindView checks the button for the stored value before it
 * attaches the listener, so that preselection does not trigger a save. Each later check stores the
 * matching value, saves the style and refreshes the remote views.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.google.android.material.button.MaterialButtonToggleGroup;

public class ScaleTypeSection extends SettingSectionPage implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public ScaleTypeSection(WidgetConfigFragment.Payload payload) {
        super(payload);
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_scale_type;
    }

    @Override
    public void bindView(View group) {
        MaterialButtonToggleGroup scaleTypeToggle = (MaterialButtonToggleGroup) group.findViewById(R.id.scale_type_group);
        // Ordinal 1 checks fit-xy and ordinal 2 checks fit-center; any other ordinal leaves no
        // button checked.
        switch (WidgetMappings.ordinal(WidgetMappings.scaleTypeFromValue(WidgetDesignActivity.appWidget.getWidgetStyle().getImgScaleType()))) {
            case 1:
                scaleTypeToggle.check(R.id.fit_xy_button);
                break;
            case 2:
                scaleTypeToggle.check(R.id.btn_fit_center);
                break;
        }
        scaleTypeToggle.addOnButtonCheckedListener(this);
    }

    @Override // com.google.android.material.button.MaterialButtonToggleGroup.OnButtonCheckedListener
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // The group also reports the button being unchecked when another takes over, so only the
        // newly checked one is handled.
        if (!isChecked) {
            return;
        }
        WidgetStyle widgetStyle = WidgetDesignActivity.appWidget.getWidgetStyle();
        switch (checkedId) {
            case R.id.btn_fit_center:
                // Fit-center is stored as 3 and fit-xy as 1; any other id keeps the old value but
                // still saves and refreshes.
                widgetStyle.setImgScaleType(3);
                break;
            case R.id.fit_xy_button:
                widgetStyle.setImgScaleType(1);
                break;
        }
        widgetStyle.update(widgetStyle.getId());
        sendRemoteViewUpdate();
    }
}
