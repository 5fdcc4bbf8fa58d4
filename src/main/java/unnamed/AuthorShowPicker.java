/*
 * Lets the user choose how the author is shown on the widget, using a toggle group whose buttons
 * carry the numeric setting as their tag. bindView checks the button that matches the stored value
 * and then attaches the listener. Each new check parses that button's tag, saves it to the shared
 * widget style and sends a remote view update.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.google.android.material.button.MaterialButtonToggleGroup;

public class AuthorShowPicker extends SettingSectionPage
        implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public AuthorShowPicker(Payload<WidgetConfigFragment> payload) {
        super(payload);
    }

    @Override
    public int getLayoutId() {
        return R.layout.author_show_picker;
    }

    @Override
    public void bindView(View view) {
        WidgetStyle widgetStyle = WidgetDesignActivity.appWidget.getWidgetStyle();
        MaterialButtonToggleGroup group = (MaterialButtonToggleGroup) view.findViewById(R.id.mtg);
        int authorShow = widgetStyle.getAuthorShow();
        // The tag is the setting as text, so a stored value of 2 selects the button tagged "2";
        // the layout needs a tagged button for every stored value.
        View child = view.findViewWithTag(authorShow + "");
        // Checking before the listener is added keeps the initial selection from being saved again
        // and sending an update.
        group.check(child.getId());
        group.addOnButtonCheckedListener(this);
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int
            checkedId,
                                boolean isChecked) {
        // The group also reports the previously checked button as unchecked, so only the newly
        // checked one is handled.
        if (!isChecked) {
            return;
        }
        AppWidget designActivity = WidgetDesignActivity.appWidget;
        WidgetStyle widgetStyle = designActivity.getWidgetStyle();
        View button =
                rootView.findViewById(checkedId);
        int authorShow = Integer.parseInt(button.getTag().toString());
        widgetStyle.setAuthorShow(authorShow);
        widgetStyle.update(widgetStyle.getId());
        sendRemoteViewUpdate();
    }
}
