/*
 * Builds a dialog whose content is a vertical layout of two text fields, and wires its three
 * buttons to an InputDialogCallback once it is shown. The click listeners are set on the buttons
 * after show(), replace whatever the builder set, and never dismiss the dialog themselves.
 * callback must be set before any button is pressed, and dialog holds the shown instance that the
 * handlers pass on.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Dialog with two inputs (a remark, then a number); its three buttons go straight to the callback,
 * which dismisses the dialog itself when it wants it closed.
 */
public class InputDialogBuilder extends DialogHandle.DialogBuilder {
    public final EditText userInputView;
    public final EditText retentionInputView;
    public InputDialogCallback callback;
    public DialogHandle dialog;

    public InputDialogBuilder(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Twenty dp converted to pixels: the full value on both sides, half of it on top and none
        // at the bottom.
        int pad = WidgetUtils.dpToPx(context, 20);
        layout.setPadding(pad, pad / 2, pad, 0);
        userInputView = new EditText(context);
        userInputView.setHint("备注");
        retentionInputView = new EditText(context);
        retentionInputView.setHint("单号");
        layout.addView(userInputView);
        layout.addView(retentionInputView);
        // Stored as the dialog's custom view, which create() in show() uses.
        params.mView = layout;
    }

    @Override
    public void show() {
        // Each show() creates a new dialog and overwrites this field, and the click handlers read
        // the field when a button is clicked.
        dialog = create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onConfirmClick(dialog, userInputView, retentionInputView);
            }
        });
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onCancelClick(dialog, userInputView, retentionInputView);
            }
        });
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onPasteClick(dialog, userInputView, retentionInputView);
            }
        });
        // Every dismissal reaches onDismiss, including one started by a callback calling
        // dismiss().
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                callback.onDismiss(d);
            }
        });
    }

    public interface InputDialogCallback {
        void onCancelClick(DialogHandle dialog, EditText userInputView, EditText retentionInputView);

        void onPasteClick(DialogHandle dialog, EditText userInputView, EditText retentionInputView);

        void onConfirmClick(DialogHandle dialog, EditText userInputView, EditText retentionInputView);

        void onDismiss(DialogInterface dialog);
    }
}
