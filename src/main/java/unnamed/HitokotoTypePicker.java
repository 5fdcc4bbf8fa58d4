/*
 * Lets the user pick which hitokoto types the widget uses, through tagged checkboxes. bindView
 * collects the tagged CheckBoxes inside the LinearLayout children of the root and ticks those
 * whose tag is in the stored comma-separated list. It then wires the ensure and choose-all
 * buttons. Choose-all only ticks boxes; nothing is saved until ensure joins the ticked tags,
 * updates the shared feature record and sends a data update.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HitokotoTypePicker extends SettingSectionPage implements View.OnClickListener {
    /**
     * 一言
     */
    public List<CheckBox> checkBoxes = new ArrayList<>();

    public HitokotoTypePicker(Payload<WidgetConfigFragment> payload) {
        super(payload);
    }

    @Override
    public int getLayoutId() {
        return R.layout.hitokoto_type_picker;
    }

    @Override
    public void bindView(View view) {
        WidgetFeature widgetFeature = WidgetDesignActivity.appWidget.getWidgetFeature();
        ViewGroup viewGroup = (ViewGroup) view;
        // Only direct CheckBox children of LinearLayout children are searched, so boxes placed
        // directly under the root or nested deeper are skipped.
        for (int i = 0, childCount = viewGroup.getChildCount(); i < childCount; i++) {
            View child = viewGroup.getChildAt(i);
            boolean isLinearLayout = child instanceof LinearLayout;
            if (!isLinearLayout) {
                continue;
            }
            ViewGroup viewGroup2 = (ViewGroup) viewGroup.getChildAt(i);
            int groupChildCount = viewGroup2.getChildCount();
            for (int j = 0; j < groupChildCount; j++) {
                View childAt = viewGroup2.getChildAt(j);
                if (!(childAt instanceof CheckBox)) {
                    continue;
                }
                CheckBox checkBox = (CheckBox) viewGroup2.getChildAt(j);
                if (checkBox.getTag() != null) {
                    checkBoxes.add(checkBox);
                }
            }
        }
        // A stored value of "a,c" ticks the boxes tagged "a" and "c"; boxes are only ever ticked
        // here, never cleared.
        List<String> asList = Arrays.asList(widgetFeature.getHitokotoType().split(","));
        for (CheckBox checkBox : checkBoxes) {
            if (asList.contains(checkBox.getTag().toString())) {
                checkBox.setChecked(true);
            }
        }
        view.findViewById(R.id.ensure).setOnClickListener(this);
        view.findViewById(R.id.choose_all).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ensure:
                // Tags are gathered in checkbox collection order, so the saved string follows
                // layout order, not the order the boxes were ticked.
                ArrayList<String> selectedItems = new ArrayList<>();
                for (CheckBox checkBox: checkBoxes) {
                    if(checkBox.isChecked()){
                        selectedItems.add(checkBox.getTag().toString());
                    }
                }
                WidgetFeature widgetFeature = WidgetDesignActivity.appWidget.getWidgetFeature();
                widgetFeature.setHitokotoType(WidgetUtils.join(",",selectedItems));
                widgetFeature.update(widgetFeature.getId());
                sendDataUpdate();
                break;
            case R.id.choose_all:
                for (CheckBox checkBox: checkBoxes) {
                    checkBox.setChecked(true);
                }
                break;
        }
    }
}
