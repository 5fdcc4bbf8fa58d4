/*
 * Sets up a settings row that, when clicked, opens a color-picker dialog, but only if a permission
 * check on the host's context passes. bindView attaches this item as the click listener on the row
 * root, so onClick can only fire after bindView has run. onClick then builds the dialog, gives its
 * three buttons their text, and attaches a ColorEditCallback bound to this item. It lets that
 * callback prefill the dialog, then shows it.
 */
package unnamed;

import android.view.View;

import unnamed.AlertController;
import com.example.raccoon.dialogwidget.R;

public class FillColorItem extends SettingSectionPage implements View.OnClickListener
{
    public FillColorItem(final WidgetConfigFragment.Payload listener) {
        super(listener);
    }

    @Override
    public void bindView(final View view) {
        view.findViewById(R.id.widgetconfig_item_fillcolor_root).setOnClickListener(this);
    }

    @Override
    public void onClick(final View view) {
        // The dialog opens only for a VIP account; otherwise the click does nothing. The host
        // must be a FragmentItemClickListener, or the cast throws.
        if (WidgetUtils.hasPermission(((WidgetConfigFragment.ItemClickListener)this.host).outer.context)) {
            final ColorPickerDialog colorPickerDialog = new ColorPickerDialog(this.getHostContext());
            // The button texts and listeners are written straight into the dialog's shared params
            // object before show is called.
            final AlertController.AlertParams dialog = colorPickerDialog.params;
            dialog.mTitle = "\u586b\u5199\u989c\u8272\u4ee3\u7801";
            dialog.mPositiveButtonText = "\u786e\u8ba4";
            dialog.mPositiveButtonListener = null;
            dialog.mNeutralButtonText = "\u4ece\u526a\u5207\u677f\u586b\u5165";
            dialog.mNeutralButtonListener = null;
            dialog.mNegativeButtonText = "\u6e05\u7a7a";
            dialog.mNegativeButtonListener = null;
            final ColorEditCallback listener = new ColorEditCallback(this);
            colorPickerDialog.listener = listener;
            // The callback is attached and prefilled before show, so anything it writes is already
            // in place when the dialog appears.
            listener.prefillText(colorPickerDialog);
            colorPickerDialog.show();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_list_settings_fillcolour_item;
    }
}
