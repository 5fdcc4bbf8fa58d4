/*
 * Handles a dialog click by storing 0 under privacy_policy in the private "setting" preferences,
 * then dismissing the dialog and finishing the MainActivity it was built with.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.example.raccoon.dialogwidget.app.activity.main.MainActivity;

public class PrivacyRejectListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public PrivacyRejectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences.Editor editor = activity.getSharedPreferences("setting", Context.MODE_PRIVATE).edit();
        editor.putInt("privacy_policy", 0);
        // apply writes asynchronously, so the value may not be on disk yet when finish runs.
        editor.apply();
        dialog.dismiss();
        activity.finish();
    }

}
