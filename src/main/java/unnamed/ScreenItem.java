/*
 * bindView labels the chip with the title and wires up the button. Each click starts the stored
 * activity class. The extra is read from WidgetDesignActivity.appWidget at click time, so the
 * screen gets the widget as it is at that moment.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;

/**
 * Page with a button that opens one of the widget's own screens (app list, sort screen), handing
 * it the widget being designed under "AW_PROVIDER_WIDGET_DATA"; the screen saves its choice itself.
 */
public class ScreenItem extends SettingSectionPage implements View.OnClickListener {
    public final String title;
    /**
     * Activity class to start, for example the sort screen, whose SaveObserver redraws the widget
     * from this extra.
     */
    public final Class<?> screen;

    public ScreenItem(Payload<?> payload, String title, Class<?> screen) {
        super(payload);
        this.title = title;
        this.screen = screen;
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_design_action;
    }

    @Override
    public void bindView(View view) {
        setChipText(title);
        TextView action = view.findViewById(R.id.design_action);
        action.setText("打开");
        action.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Needs the page to be attached to a host, since getHostContext supplies both the launcher
        // and the intent's context.
        getHostContext().startActivity(new Intent(getHostContext(), screen)
                .putExtra("AW_PROVIDER_WIDGET_DATA", WidgetDesignActivity.appWidget));
    }
}
