/*
 * Edits an androidx EditTextPreference in a dialog: onCreate picks the starting text,
 * onBindDialogView puts it into the dialog's EditText, and onDialogClosed commits the typed value
 * when the positive button closed it. The starting text survives recreation through the
 * saved-instance bundle.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.preference.EditTextPreference;
import androidx.preference.PreferenceDialogFragmentCompat;

import java.util.Objects;

public class EditTextPreferenceDialog extends PreferenceDialogFragmentCompat {
    private static final String SAVE_STATE_TEXT = "EditTextPreferenceDialogFragment.text";

    public EditText editText;
    public CharSequence pendingText;

    public final EditTextPreference getEditTextPreference() {
        return (EditTextPreference) getPreference();
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        if (positiveResult) {
            String value = editText.getText().toString();
            EditTextPreference preference = getEditTextPreference();
            // The preference's change listener can veto the value; the new text is stored only
            // when it returns true.
            if (preference.callChangeListener(value)) {
                preference.setText(value);
            }
        }
    }

    @Override
    public void onBindDialogView(View view) {
        super.onBindDialogView(view);
        // The layout must supply android.R.id.edit; a missing field fails here rather than later
        // in onDialogClosed.
        editText = view.findViewById(android.R.id.edit);

        if (editText == null) {
            throw new IllegalStateException("Dialog view must contain an EditText with id @android:id/edit");
        }

        editText.requestFocus();
        editText.setText(pendingText);
        // Place cursor at the end
        editText.setSelection(editText.getText().length());

        Objects.requireNonNull(getEditTextPreference());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A null bundle means a fresh dialog, so the text comes from the preference; after
        // recreation the saved text is used instead.
        if (savedInstanceState == null) {
            pendingText = getEditTextPreference().getText();
        } else {
            pendingText = savedInstanceState.getCharSequence(SAVE_STATE_TEXT);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putCharSequence(SAVE_STATE_TEXT, pendingText);
    }
}
