/*
 * Settings page that picks the widget's quick-start column count from a button toggle group.
 * bindView checks the button for the stored count and then registers itself as listener. Each
 * later check writes the new count to the WidgetStyle, saves it by id and pushes a remote view
 * update.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.google.android.material.button.MaterialButtonToggleGroup;

public class ColumnToggleItem extends SettingSectionPage implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public ColumnToggleItem(WidgetConfigFragment.Payload payload) {
        super(payload);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_button_group_config;
    }

    @Override
    public void bindView(View view) {
        //列数的选择项
        MaterialButtonToggleGroup linearColumnSource = view.findViewById(R.id.linear_column_source);
        int quickStartColNum = WidgetDesignActivity.appWidget
                .getWidgetStyle()
                .getQuickStartColNum();
        int idByColNum;
        // Counts 1 to 4 map to their buttons; any other stored value, including 0, selects the
        // auto button.
        switch (quickStartColNum) {
            case 1:
                idByColNum = R.id.column_1;
                break;
            case 2:
                idByColNum = R.id.column_2;
                break;
            case 3:
                idByColNum = R.id.column_3;
                break;
            case 4:
                idByColNum = R.id.column_4;
                break;
            default:
                idByColNum = R.id.column_auto;
                break;
        }
        // 0->auto 1,2,3,4根据列数
        linearColumnSource.check(idByColNum);
        linearColumnSource.addOnButtonCheckedListener(this);
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // The toggle group also reports buttons being unchecked; only the newly checked button is
        // handled.
        if (!isChecked) return;
        WidgetStyle style = WidgetDesignActivity.appWidget.getWidgetStyle();
        int column;
        switch (checkedId) {
            case R.id.column_1:
                column = 1;
                break;
            case R.id.column_2:
                column = 2;
                break;
            case R.id.column_3:
                column = 3;
                break;
            case R.id.column_4:
                column = 4;
                break;
            // The auto button, or any unexpected id, stores 0, which bindView reads back as auto.
            default:
                column = 0;
        }
        style.setQuickStartColNum(column);
        style.update(style.getId());
        sendRemoteViewUpdate();
    }
}
