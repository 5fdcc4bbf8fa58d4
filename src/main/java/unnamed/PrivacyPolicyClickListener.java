/*
 * Handles acceptance of the privacy dialog. It saves privacy_policy as 1 in the "setting"
 * preferences, dismisses the dialog, reports the grant to MobSDK, shows the activity's update
 * notice and starts a version check.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.example.raccoon.dialogwidget.app.activity.main.MainActivity;
import com.mob.MobSDK;

public class PrivacyPolicyClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public PrivacyPolicyClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences preferences = activity.getSharedPreferences("setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("privacy_policy", 1);
        editor.apply();
        dialog.dismiss();
        MobSDK.submitPolicyGrantResult(true, null);
        activity.showUpdateNotice();
        VersionChecker versionChecker = new VersionChecker();
        // The activity is set as the listener and checkedToday is cleared before checkVersion is
        // called.
        versionChecker.listener = activity;
        versionChecker.checkedToday = false;
        versionChecker.checkVersion(activity);
    }
}
