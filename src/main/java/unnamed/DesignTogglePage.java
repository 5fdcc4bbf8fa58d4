/*
 * Base for switch pages: bindView turns the stored int into the switch state through zeroShows and
 * registers the listener only after that, so the initial setChecked does not write back. Each
 * later flip maps the state to 1 or 0 the same way, saves it and refreshes the widget.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * A designer section with one switch; each change is saved to the edited widget (1 on, 0 off, or
 * the reverse where the widget shows the element at 0) and the widget is redrawn.
 */
public abstract class DesignTogglePage extends SettingSectionPage implements CompoundButton.OnCheckedChangeListener {
    /** The widget shows the element when the stored value is 0: on stores 0. */
    public boolean zeroShows;

    public DesignTogglePage(Payload<?> payload) {
        super(payload);
    }

    public abstract String title();

    public abstract int read(AppWidget widget);

    public abstract void write(AppWidget widget, int value);

    @Override
    public int getLayoutId() {
        return R.layout.page_design_toggle;
    }

    @Override
    public void bindView(View view) {
        setChipText(title());
        Switch toggle = view.findViewById(R.id.design_switch);
        toggle.setText(title());
        // Any non-zero value counts as set: with zeroShows false a stored 2 shows on, and with
        // zeroShows true a stored 0 shows on.
        toggle.setChecked((read(WidgetDesignActivity.appWidget) != 0) != zeroShows);
        toggle.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // For example, with zeroShows true, switching on stores 0 and switching off stores 1.
        write(WidgetDesignActivity.appWidget, isChecked != zeroShows ? 1 : 0);
        sendRemoteViewUpdate();
    }
}
