/*
 * Builds a dialog around an inflated input layout and routes its three buttons and its dismissal
 * to one InputDialogListener. Construction inflates the view and stores it, with the
 * inverse-background flag, in the builder params. show() then creates and shows the dialog and
 * attaches a click handler to each button. Every handler calls the listener field directly, so it
 * must be assigned before any button is clicked or the dialog is dismissed.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import com.example.raccoon.dialogwidget.R;

public class InputDialog extends DialogHandle.DialogBuilder {

    public DialogHandle dialog;
    public EditText inputField;

    public Button positiveButton;
    public Button negativeButton;
    public Button neutralButton;

    public InputDialogListener listener;

    public InputDialog(Context context) {
        super(context);
        setupView(context, true);
    }

    public void show() {

        dialog = create();
        dialog.show();

        neutralButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);

        // Each handler passes the same dialog and input field; ActivationListener uses the neutral
        // button's onShow to prefill the field.
        neutralButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShow(dialog, inputField);
            }
        });

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConfirm(dialog, inputField);
            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel(dialog, inputField);
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listener.onDismiss(dialog);
            }
        });

    }

    /**
     * Called by both constructors; the one-argument constructor passes true for the inverse
     * background.
     */
    public final void setupView(Context context, boolean forceInverseBackground) {

        View view = View.inflate(context, R.layout.dialog_input, null);
        inputField = (EditText) view.findViewById(R.id.dt_input);

        params.mForceInverseBackground = forceInverseBackground;
        params.mView = view;

    }

    public InputDialog(Context context, boolean forceInverseBackground) {
        super(context);
        setupView(context, forceInverseBackground);
    }


    /**
     * Callbacks receive the live EditText, so they read or write the field directly.
     * configureInput has an empty default, so implementers must supply only the three button
     * methods and onDismiss.
     */
    public interface InputDialogListener {

        /*
         * 显示前设置输入框（如长度限制、预填内容）
         */
        default void configureInput(EditText input) {
        }

        /*
         * 中立按钮
         */
        void onShow(DialogHandle dialog, EditText input);

        /*
         * dialog 关闭时触发
         */
        void onDismiss(DialogInterface dialog);

        /*
         * 确定按钮
         */
        void onConfirm(DialogHandle dialog, EditText input);

        /*
         * 取消按钮
         */
        void onCancel(DialogHandle dialog, EditText input);

    }
}
