/*
 * Decides when to run a version check and builds the update dialog for a newer version.
 * checkVersion starts a VersionCheckTask through AsyncLoader. createUpdateDialog turns a
 * VersionData into a builder whose positive button opens the app's store page, and the caller
 * still has to show that builder. VersionListener declares callbacks for the found and not-found
 * outcomes.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.format.DateUtils;

import unnamed.AlertController;

import com.example.raccoon.dialogwidget.app.bean.VersionData;

/**
 * <p>description：检查新版本的工具类，如果存在新版本，以dialog提示 </p>
 */

public class VersionChecker {
    public boolean checkedToday = false;
    public VersionListener listener;

    public void checkVersion(Context context) {
        // When checkedToday is true the check always runs; otherwise it runs only if the date
        // saved in the config preferences is not today. A missing key reads as 0, the epoch, so a
        // first launch performs the check.
        if (checkedToday) {
            AsyncLoader<VersionChecker> loader = new AsyncLoader<>(
                new VersionCheckTask(this, context, this));
            loader.execute();
        } else {
            if (!DateUtils.isToday(
                context.getSharedPreferences("config", Context.MODE_PRIVATE)
                    .getLong("SP_KEY_VERSION_CHECK_DATE", 0))) {
                AsyncLoader<VersionChecker> loader = new AsyncLoader<>(
                    new VersionCheckTask(this, context, this));
                loader.execute();
            }
        }
    }

    /**
     * 创建一个版本更新的dialog
     */
    public DialogHandle.DialogBuilder createUpdateDialog(
        final Context context,
        VersionData versionData) {
        DialogHandle.DialogBuilder builder = new DialogHandle.DialogBuilder(context);
        String title = "🎉🎉发现新版本\n\nv" + versionData.getVersionName();
        builder.params.mTitle = title;
        String content = versionData.getUpdateLog();
        // params is the same object as builder.params, so the title, message and button settings
        // all land on the returned builder.
        AlertController.AlertParams params = builder.params;
        params.mMessage = content;
        DialogInterface.OnClickListener updateListener = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialogUtils, int which) {
                    // The positive button opens the store page in whichever app handles
                    // ACTION_VIEW for that URI.
                    Intent intent = new Intent();
                    intent.setAction(android.content.Intent.ACTION_VIEW);
                    Uri uri = Uri.parse("https://www.coolapk.com/apk/com" +
                        ".example.raccoon.dialogwidget");
                    intent.setData(uri);
                    context.startActivity(intent);
                }
            };
        params.mPositiveButtonText = "去更新";
        params.mPositiveButtonListener = updateListener;
        return builder;
    }


    public static interface VersionListener {

        void onVersionFound(VersionChecker versionChecker, VersionData versionData);

        void onVersionNotFound();
    }
}
