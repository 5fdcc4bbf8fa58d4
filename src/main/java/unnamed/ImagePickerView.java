/*
 * A settings page that inflates the template action layout and, on bind, fills its text view with
 * a string resource picked by the type of the widget now being designed in WidgetDesignActivity.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;

public class ImagePickerView extends SettingSectionPage
{
    @Override
    public int getLayoutId() {
        return R.layout.action_widget_from_template;
    }

    public ImagePickerView(WidgetConfigFragment.Payload payload) {
        super(payload);
    }

    @Override
    public void bindView(View view) {
        final TextView textView = view.findViewById(R.id.dialog_text_variation);

        int themeResId = WidgetType.findByTypeId(WidgetDesignActivity.appWidget.getAppWidgetType()).themeResId;
        // A themeResId of 0 means the widget type gives no string of its own, so the default
        // preview text is shown instead.
        if(themeResId == 0)
            themeResId = R.string.widget_creator_dialog_text_variation_prev;

        textView.setText(themeResId);
    }
}
