/*
 * Shows the result of a version check on the settings screen: a newer version opens the checker's
 * update dialog, otherwise a toast says the app is already current.
 */
package unnamed;

import android.widget.Toast;

import com.example.raccoon.dialogwidget.app.activity.SettingsActivity;
import com.example.raccoon.dialogwidget.app.bean.VersionData;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class VersionCheckCallback implements VersionChecker.VersionListener {
    public final SettingsActivity.SettingsFragment activity;

    public VersionCheckCallback(SettingsActivity.SettingsFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onVersionFound(VersionChecker versionChecker, VersionData versionData) {
        if (versionData.isHashNewVersion()) {
            versionChecker.createUpdateDialog(activity.getContext(), versionData).show();
        } else {
            FrameWorkWidget.showToast(activity.getContext(), "已是最新版");
        }
    }

    @Override
    public void onVersionNotFound() {
        // Shown when no version data arrives; the toast says the latest version is being checked.
        Toast.makeText(activity.getContext(), "正在检查最新版本...", Toast.LENGTH_SHORT).show();

    }
}
