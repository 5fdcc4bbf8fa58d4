/*
 * Builds an edit dialog whose custom view is a vertical layout with a title EditText and a date
 * line, while target holds the chosen day. Tapping the date opens a DatePickerDialog, and its
 * choice goes through setTarget, which recomputes target and redraws the line. show() creates and
 * shows the dialog, then wires the positive and negative buttons and the dismiss event to
 * listener, so listener must be set before show() is called.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Dialog with a title field and a target date (tap the date to pick another). The positive button
 * saves, the negative one deletes; both hand over the picked date to the listener.
 */
public class EditDialogHelper extends DialogHandle.DialogBuilder {

    public interface OnEditListener {
        void onDelete(DialogHandle dialog, EditText edit, long target);

        void onSave(DialogHandle dialog, EditText edit, long target);

        void onDismiss(DialogInterface dialog);
    }

    public final Context context;
    public final EditText edit;
    public final TextView timeText;
    /**
     * Must be set before show(): the click and dismiss handlers call it without a null check.
     */
    public OnEditListener listener;
    /** Epoch millis of the picked day (local midnight). */
    public long target;
    public DialogHandle dialog;

    public EditDialogHelper(Context context, long target) {
        super(context);
        this.context = context;
        this.target = target;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // The converted padding is used whole on the sides; its half is used at the top and as the
        // date line's vertical padding, and the bottom gets none.
        int padding = WidgetUtils.dpToPx(context, 20);
        layout.setPadding(padding, padding / 2, padding, 0);
        edit = new EditText(context);
        edit.setHint("标题");
        timeText = new TextView(context);
        timeText.setPadding(0, padding / 2, 0, padding / 2);
        layout.addView(edit);
        layout.addView(timeText);
        // params comes from the builder; the layout becomes the dialog's custom content.
        params.mView = layout;
        // Draws the initial date before any pick has been made.
        showTarget();
        timeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate();
            }
        });
    }

    public void pickDate() {
        // Opens the picker on target's current day, so reopening the picker starts from the last
        // choice.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(target);
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(android.widget.DatePicker view, int year, int month, int day) {
                setTarget(year, month, day);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** month is 0-based, as DatePicker gives it. */
    public void setTarget(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the hour, minute, second and millisecond fields, so target becomes local
        // midnight of the picked day; month 0 is January.
        calendar.clear();
        calendar.set(year, month, day);
        target = calendar.getTimeInMillis();
        showTarget();
    }

    public void showTarget() {
        // Shows the date with its year in the device's locale format.
        timeText.setText("目标时间：" + DateUtils.formatDateTime(context, target, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR));
    }

    public void show() {
        dialog = create();
        dialog.show();
        Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // A button the dialog lacks (getButton returns null) simply gets no handler.
        if (positive != null) {
            positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The handler reads target at click time, so a date picked after show() is the
                    // one passed on.
                    listener.onSave(dialog, edit, target);
                }
            });
        }
        Button negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (negative != null) {
            negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDelete(dialog, edit, target);
                }
            });
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onDismiss(d);
            }
        });
    }
}
