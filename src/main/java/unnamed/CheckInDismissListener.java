/*
 * Dialog button listener that only closes the dialog it was clicked in; the fragment given to the
 * constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import com.example.raccoon.dialogwidget.widget.checkin.activity.CheckInDetailActivity;

public class CheckInDismissListener implements DialogInterface.OnClickListener {
    public CheckInDismissListener(CheckInDetailActivity.CheckInDetailFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
