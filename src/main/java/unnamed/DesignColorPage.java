/*
 * Base for swatch pages: bindView titles the chip, loads QuickColorPicker's default colours and
 * attaches the picker under top_view with this page as its click listener. onClick passes the
 * tapped view's tag as a string to write and then requests a RemoteViews refresh.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * A designer section of quick colour swatches; the tapped swatch's colour is saved to the edited
 * widget and the widget is redrawn.
 */
public abstract class DesignColorPage extends SettingSectionPage implements View.OnClickListener {

    public DesignColorPage(Payload<?> payload) {
        super(payload);
    }

    public abstract String title();

    public abstract void write(AppWidget widget, String color);

    @Override
    public int getLayoutId() {
        return R.layout.page_design_colors;
    }

    @Override
    public void bindView(View view) {
        setChipText(title());
        QuickColorPicker picker = new QuickColorPicker();
        picker.loadDefaultColors();
        picker.clickListener = this;
        picker.attachTo(view, R.id.top_view);
    }

    @Override
    public void onClick(View v) {
        // Each swatch must carry its colour as a tag, because a swatch without a tag makes
        // toString throw.
        write(WidgetDesignActivity.appWidget, v.getTag().toString());
        sendRemoteViewUpdate();
    }
}
