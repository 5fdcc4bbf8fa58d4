/*
 * Config page that picks manual or frequency updates through a two-button toggle group. bindView
 * checks the button for the stored type and then attaches the listener. When
 * WidgetUtils.hasPermission is true, a newly checked button stores type 1 or 2, saves the feature
 * and sends a remote view update.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.google.android.material.button.MaterialButtonToggleGroup;

public class UpdateTypeToggleItem extends BaseWidgetPage implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public UpdateTypeToggleItem(WidgetConfigFragment.Payload payload) {
        super(payload);
    }

    @Override
    public void bindView(View view) {
        MaterialButtonToggleGroup toggleUpdateType = view.findViewById(R.id.toggleUpdateType);

        // Any stored type other than 2 is shown as manual.
        int checkId = R.id.btnUpdateManual;
        if (WidgetDesignActivity.appWidget.getWidgetFeature().getUpdateType() == 2) {
            checkId = R.id.btnUpdateFrequency;
        }
        toggleUpdateType.check(checkId);

        // The listener is attached after check, so the initial selection is not saved or pushed
        // again.
        toggleUpdateType.addOnButtonCheckedListener(this);
    }

    @Override
    public void onButtonChecked(
            MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // Unchecked events are ignored.
        if (!isChecked) {
            return;
        }

        // Nothing is saved without a valid VIP.
        if (WidgetUtils.hasPermission(getFragment().getContext())) {
            WidgetFeature widgetFeature = WidgetDesignActivity.appWidget.getWidgetFeature();

            // An id matching neither button leaves the type unchanged, but the feature is still
            // saved and the update still sent.
            if (checkedId == R.id.btnUpdateManual) {
                widgetFeature.setUpdateType(1);
            } else if (checkedId == R.id.btnUpdateFrequency) {
                widgetFeature.setUpdateType(2);
            }
            widgetFeature.update(widgetFeature.getId());

            sendRemoteViewUpdate();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_update_type_toggle;
    }
}
