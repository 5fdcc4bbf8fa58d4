/*
 * Settings section whose two-button toggle chooses sync or cache loading of RSS for the widget
 * being designed. bindView checks the button matching the stored value before it registers itself
 * as listener, so that initial check is not saved back.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.google.android.material.button.MaterialButtonToggleGroup;

public class RssCacheToggleListener extends SettingSectionPage implements MaterialButtonToggleGroup.OnButtonCheckedListener {

    public RssCacheToggleListener(WidgetConfigFragment.Payload host) {
        super(host);
    }

    @Override
    public void bindView(View view) {
        MaterialButtonToggleGroup group = (MaterialButtonToggleGroup) view.findViewById(R.id.toggle_group);
        if (WidgetDesignActivity.appWidget.getWidgetFeature().getRssLoadCache() == 0) {
            group.check(R.id.btn_sync);
        } else {
            group.check(R.id.btn_cache);
        }
        group.addOnButtonCheckedListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_db_toggle_03;
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup root, int id, boolean isChecked) {
        // The group also reports the button that was unchecked; only the newly checked one is
        // handled.
        if (!isChecked) {
            return;
        }
        Context context = ((WidgetConfigFragment.ItemClickListener) this.host).outer.context;
        // Without the permission nothing is saved, though the toggle still shows the new choice.
        if (WidgetUtils.hasPermission(context)) {
            WidgetFeature feature = WidgetDesignActivity.appWidget.getWidgetFeature();
            // The sync button stores 0 and any other button stores 1, matching how bindView reads
            // the value.
            feature.setRssLoadCache(id == R.id.btn_sync ? 0 : 1);
            feature.update(feature.getId());
        }
    }


}
