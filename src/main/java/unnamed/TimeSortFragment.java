/*
 * Settings page that sets the sort order of the widget's time list with a toggle group whose
 * button tags hold the sort values as text. bindView checks the button that matches the stored
 * value before it adds the listener, so this first check does not save anything. Each later check
 * parses the button's tag, stores it, saves the feature and refreshes the widget.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public class TimeSortFragment extends SettingSectionPage implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public TimeSortFragment(WidgetConfigFragment.Payload payload) {
        super(payload);
    }

    @Override
    public void bindView(View view) {
        int timeListSort = WidgetDesignActivity.appWidget.getWidgetFeature().getTimeListSort();
        // The tag is the stored integer as text; for example, a stored 1 selects the button tagged
        // "1".
        MaterialButton button = view.findViewWithTag(timeListSort + "");
        button.setChecked(true);
        MaterialButtonToggleGroup group = view.findViewById(R.id.time_sort_group);
        group.addOnButtonCheckedListener(this);
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // Unchecking the previous button also fires this callback; only the newly checked button
        // is handled.
        if (!isChecked) {
            return;
        }
        WidgetFeature widgetFeature = WidgetDesignActivity.appWidget.getWidgetFeature();
        View button = rootView.findViewById(checkedId);
        String sort = button.getTag().toString();
        widgetFeature.setTimeListSort(Integer.parseInt(sort));
        widgetFeature.update(widgetFeature.getId());
        sendRemoteViewUpdate();
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_time_sort;
    }
}
