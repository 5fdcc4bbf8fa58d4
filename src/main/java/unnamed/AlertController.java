/*
 * AlertParams collects a dialog's title, message, buttons, custom view or list, and cancel
 * behaviour as plain mutable fields. apply() then copies the fields that were set onto an
 * appcompat AlertDialog. When only an adapter is given, the list view it builds sends item clicks
 * to mOnClickListener.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

/**
 * The project's own stand-in for appcompat's package-private AlertController: it only holds the
 * {@link AlertParams} that the dialog builders fill, and copies them into a real appcompat
 * AlertDialog.
 */
public class AlertController {

    /**
     * Fields can be set in any order; nothing is read until apply() runs.
     */
    public static class AlertParams {
        public final Context mContext;
        public CharSequence mTitle;
        public CharSequence mMessage;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;
        public CharSequence mNeutralButtonText;
        public DialogInterface.OnClickListener mNeutralButtonListener;
        /**
         * One flag controls both back-press cancelling and cancelling on an outside touch, as
         * apply() passes it to both setters.
         */
        public boolean mCancelable = true;
        public View mView;
        public ListAdapter mAdapter;
        public DialogInterface.OnClickListener mOnClickListener;
        /**
         * -1 means no row is preselected; any value of 0 or more checks that row in single-choice
         * mode.
         */
        public int mCheckedItem = -1;
        public boolean mIsSingleChoice;
        // Kept for callers that set it; appcompat dialogs have no inverse background.
        public boolean mForceInverseBackground;

        public AlertParams(Context context) {
            mContext = context;
        }

        /** Copies these params into the dialog, as AlertDialog.Builder.create() does. */
        public void apply(final AlertDialog dialog) {
            // Null fields are skipped, so an unset title or message leaves the dialog's default
            // untouched.
            if (mTitle != null) {
                dialog.setTitle(mTitle);
            }
            if (mMessage != null) {
                dialog.setMessage(mMessage);
            }
            if (mPositiveButtonText != null) {
                // A button with text but no listener is still added; AlertDialog dismisses after a
                // button click either way.
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, mPositiveButtonText, mPositiveButtonListener);
            }
            if (mNegativeButtonText != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, mNegativeButtonText, mNegativeButtonListener);
            }
            if (mNeutralButtonText != null) {
                dialog.setButton(DialogInterface.BUTTON_NEUTRAL, mNeutralButtonText, mNeutralButtonListener);
            }
            // A custom view takes priority: if both mView and mAdapter are set, the adapter is
            // ignored.
            if (mView != null) {
                dialog.setView(mView);
            } else if (mAdapter != null) {
                dialog.setView(createListView(dialog));
            }
            dialog.setCancelable(mCancelable);
            // For example, mCancelable = false makes both the back key and an outside tap leave
            // the dialog open.
            dialog.setCanceledOnTouchOutside(mCancelable);
        }

        private ListView createListView(final AlertDialog dialog) {
            ListView listView = new ListView(mContext);
            listView.setAdapter(mAdapter);
            // Single-choice mode lets the list mark a row as checked.
            if (mIsSingleChoice) {
                listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                // With mCheckedItem = 2 the third row is checked and scrolled into view; the
                // default -1 skips both.
                if (mCheckedItem > -1) {
                    listView.setItemChecked(mCheckedItem, true);
                    listView.setSelection(mCheckedItem);
                }
            }
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A null listener is allowed, and a plain list still closes on click.
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(dialog, position);
                    }
                    // A plain list closes on a click; a single-choice list waits for a button.
                    if (!mIsSingleChoice) {
                        dialog.dismiss();
                    }
                }
            });
            return listView;
        }
    }
}
