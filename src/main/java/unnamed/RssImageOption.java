/*
 * Sets the widget feature's RSS image-loading value from a toggle group, using each button's tag
 * as the integer to store. bindView checks the button whose tag equals the stored value before it
 * adds the listener. onButtonChecked reads the checked button's tag, parses it, saves the feature
 * and asks for a remote view refresh.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public class RssImageOption extends SettingSectionPage implements MaterialButtonToggleGroup.OnButtonCheckedListener {

    public RssImageOption(WidgetConfigFragment.Payload payload) {
        super(payload);
    }

    @Override
    public void bindView(View v) {

        // 初期化
        int initId = WidgetDesignActivity.appWidget.getWidgetFeature().getRssLoadImg();
        // Turns the stored number into a tag string, so a stored 2 selects the button tagged "2".
        String tag = "" + initId;
        MaterialButton materialButton = v.findViewWithTag(tag);
        materialButton.setChecked(true);

        MaterialButtonToggleGroup toggleGroup = v.findViewById(R.id.toggleButtons);
        toggleGroup.addOnButtonCheckedListener(this);
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean checked) {

        // Unchecking the old button also calls this; only the new selection is saved.
        if (!checked) return;

        // The tag of each button holds the value to store
        String id = rootView.findViewById(checkedId)
                .getTag().toString();

        WidgetFeature feature = WidgetDesignActivity.appWidget.getWidgetFeature();
        feature.setRssLoadImg(Integer.parseInt(id));
        feature.update(feature.getId());

        sendRemoteViewUpdate();
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_rss_image;
    }
}
