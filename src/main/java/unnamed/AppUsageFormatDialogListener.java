/*
 * Backs an input dialog that edits the app-usage format string stored on the widget being
 * designed. setInitialText loads the stored format, onShow makes sure the field holds a %s
 * placeholder, and onConfirm saves the text, persists the record, asks the owner to refresh and
 * closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;

public class AppUsageFormatDialogListener  implements InputDialog.InputDialogListener {

    public final FormatOwner owner;

    public AppUsageFormatDialogListener(FormatOwner owner) {
        this.owner = owner;
    }

    public void setInitialText(EditText et) {
        et.setText(WidgetDesignActivity.appWidget.getWidgetFeature().getAppUsageFormat());
    }

    @Override public void onShow(DialogHandle dialog, EditText et) {
        // The placeholder is inserted at the cursor only when absent, so a field already reading
        // "Used %s" is left unchanged.
        if (!et.getText().toString().contains("%s")) {
            int selStart = et.getSelectionStart();
            et.getText().insert(selStart,"%s");
        }
    }

    @Override
    public void onConfirm(DialogHandle dialog, EditText et) {
            String text = et.getText().toString();
            WidgetFeature feature = WidgetDesignActivity.appWidget.getWidgetFeature();
            feature.setAppUsageFormat(text);
            feature.update(feature.getId());
            this.owner.refresh();
            dialog.dismiss();
    }

    @Override
    public void onCancel(DialogHandle dialog, EditText et) {
            // Cancel resets the field to the bare placeholder and saves nothing.
            et.setText("%s");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
