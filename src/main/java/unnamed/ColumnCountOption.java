/*
 * Stores the widget's column count mode, fixed or free, from a two-button toggle group. bindView
 * checks the button that matches the stored value before it adds the listener, so setting the
 * initial state does not save anything. onButtonChecked writes 0 or 1 to the widget style, saves
 * it and asks for a remote view refresh.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.google.android.material.button.MaterialButtonToggleGroup;

public class ColumnCountOption extends SettingSectionPage implements MaterialButtonToggleGroup.OnButtonCheckedListener {

    public ColumnCountOption(WidgetConfigFragment.Payload payload) {
        super(payload);
    }


    @Override
    public void bindView(View v) {

        MaterialButtonToggleGroup materialButtonToggleGroup = v.findViewById(R.id.column_count_toggle_group);
        int colNum = WidgetDesignActivity.appWidget.getWidgetStyle().getUsageColNum();
        // Only a stored 0 selects the fixed button; any other value, such as 1 or 3, shows as
        // free.
        int targetButtonId = colNum == 0 ? R.id.col_count_fixed : R.id.col_count_free;

        // 初期化
        materialButtonToggleGroup.check(targetButtonId);

        materialButtonToggleGroup.addOnButtonCheckedListener(this);
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group,
                                int checkedId,
                                boolean checked) {
        // The group also calls this for the button being unchecked; only the newly checked button
        // is saved.
        if(!checked) return;

        WidgetStyle widgetStyle = WidgetDesignActivity.appWidget.getWidgetStyle();
        // 固定の場合は 0、フリーの場合は 1 を DB に登録しておく
        int targetUsageColNum =
                checkedId != R.id.col_count_free ? 0 : 1;
        widgetStyle.setUsageColNum(targetUsageColNum);
        widgetStyle.update(widgetStyle.getId());
        sendRemoteViewUpdate();
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_column_count;
    }
}
