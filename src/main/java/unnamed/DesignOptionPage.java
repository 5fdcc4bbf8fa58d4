/*
 * Base for choice pages: bindView adds one RadioButton per label with its index as the tag, checks
 * the button matching read and only then registers the listener. onCheckedChanged turns the
 * checked button's tag back into an index for write and refreshes the widget.
 */
package unnamed;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * A designer section with one choice among labels; the index of the checked label is saved to the
 * edited widget and the widget is redrawn.
 */
public abstract class DesignOptionPage extends SettingSectionPage implements RadioGroup.OnCheckedChangeListener {

    public DesignOptionPage(Payload<?> payload) {
        super(payload);
    }

    public abstract String title();

    public abstract String[] labels();

    public abstract int read(AppWidget widget);

    public abstract void write(AppWidget widget, int index);

    @Override
    public int getLayoutId() {
        return R.layout.page_design_options;
    }

    @Override
    public void bindView(View view) {
        setChipText(title());
        RadioGroup group = view.findViewById(R.id.design_options);
        String[] labels = labels();
        // More than four labels are stacked, so five labels go in a column while four go in a row.
        group.setOrientation(labels.length > 4 ? RadioGroup.VERTICAL : RadioGroup.HORIZONTAL);
        int checked = read(WidgetDesignActivity.appWidget);
        for (int i = 0; i < labels.length; i++) {
            RadioButton button = new RadioButton(view.getContext());
            // A generated id lets group.check select the button; the index lives in the tag, not
            // in the id.
            button.setId(View.generateViewId());
            button.setTag(i);
            button.setText(labels[i]);
            group.addView(button);
            // A stored value outside 0 to labels.length minus 1 leaves no button checked.
            if (i == checked) {
                group.check(button.getId());
            }
        }
        // Registered after the initial check so that building the page does not write the stored
        // value back.
        group.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        View button = group.findViewById(checkedId);
        if (button != null) {
            write(WidgetDesignActivity.appWidget, (Integer) button.getTag());
            sendRemoteViewUpdate();
        }
    }
}
