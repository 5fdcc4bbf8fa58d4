/*
 * Base for single-text pages: bindView titles the chip, fills design_input from read on the widget
 * being designed and wires the design_action button. onClick passes the field's text to write,
 * shows a success toast and requests a RemoteViews refresh.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

/**
 * A designer section with one text field; 保存 stores the text in the edited widget and redraws it.
 */
public abstract class DesignInputPage extends SettingSectionPage implements View.OnClickListener {
    /**
     * Kept from bindView so that onClick can read the current text; it is null until bindView has
     * run.
     */
    public EditText input;

    public DesignInputPage(Payload<?> payload) {
        super(payload);
    }

    public abstract String title();

    public abstract String read(AppWidget widget);

    public abstract void write(AppWidget widget, String text);

    @Override
    public int getLayoutId() {
        return R.layout.page_design_input;
    }

    @Override
    public void bindView(View view) {
        setChipText(title());
        input = view.findViewById(R.id.design_input);
        input.setText(read(WidgetDesignActivity.appWidget));
        view.findViewById(R.id.design_action).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The text is saved as typed, an empty string included.
        write(WidgetDesignActivity.appWidget, input.getText().toString());
        FrameWorkWidget.showToast(getHostContext(), "设置成功");
        sendRemoteViewUpdate();
    }
}
