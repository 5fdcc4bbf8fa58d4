/*
 * Settings screen: the activity sets a toolbar whose navigation button closes the task, and puts a
 * SettingsFragment into its layout. The fragment inflates the preference tree into a private
 * preferences file, registers itself as listener on each actionable entry, and starts remote icon
 * loads for the recommended-app entries. Clicks are routed by preference key to external pages,
 * clipboard copies, in-app web pages, a version check or a background cache scan.
 * onCreatePreferences must run before any click, since it is where the listeners are attached.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.example.raccoon.dialogwidget.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.AccountMenu;
import unnamed.AndroidSchedulers;
import unnamed.AsyncLoader;
import unnamed.ClearCacheObserver;
import unnamed.ClearCacheTask;
import unnamed.WidgetUtils;
import unnamed.PreferenceIconCallback;
import unnamed.SchedulerHolder;
import unnamed.AsyncTaskChain;
import unnamed.VersionCheckCallback;
import unnamed.VersionChecker;

public class SettingsActivity extends AppBaseActivity {

    public static final int NONE = 0;

    @Override
    public int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * replace (rather than add) leaves exactly one SettingsFragment in R.id.settings_layout,
     * discarding whatever fragment was there, so repeated calls do not stack copies.
     */
    @Override
    public void initView() {
        toolbar.setNavigationIcon(R.drawable.ic_publish_24dp);
        // The navigation button ends the activity and also removes its task from the recent-tasks
        // list, rather than just popping back.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAndRemoveTask();
            }
        });
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.settings_layout, new SettingsFragment())
                .commit();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onBtnClick(View view) {

    }

    @Override
    public boolean isLightStatusBar() {
        return true;
    }

    /**
     * One instance serves as both click and change listener for all its entries; every click is
     * told apart by its preference key in onPreferenceClick.
     */
    public static class SettingsFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // Name and mode are set before inflating, so the inflated preferences read and write
            // their values in the private file named "setting" instead of the default preferences
            // file.
            getPreferenceManager().setSharedPreferencesName("setting");
            getPreferenceManager().setSharedPreferencesMode(Context.MODE_PRIVATE);
            setPreferencesFromResource(R.xml.root_preferences, rootKey);
            // Each key looked up in this method must exist in root_preferences; findPreference
            // returns null for an unknown key and the call on it would then throw.
            Preference negativeOnWidget = findPreference("super_negative_one_screen");
            negativeOnWidget.setOnPreferenceClickListener(this);
            Preference clearCache = findPreference("clear_cache");
            clearCache.setOnPreferenceClickListener(this);
            findPreference("account").setOnPreferenceClickListener(this);
            // Each call starts its own asynchronous load, so the screen is built without waiting
            // for any icon.
            loadPreferenceIcon(negativeOnWidget, "http://image.coolapk.com/apk_logo/2019/0316/21/icon-208942-o_1d639rjur9okqq4ahpb973sq-uid-659145@320x320.png");
            Preference pureWrite = findPreference("friend_pure_write");
            pureWrite.setOnPreferenceClickListener(this);
            loadPreferenceIcon(pureWrite, "http://image.coolapk.com/apk_logo/2020/0120/11/pm-sam-big-148884-o_1dv0gln6i1b7d1agu7motfm12ajr-uid-435200@512x512.png");
            Preference silent = findPreference("friend_silent");
            silent.setOnPreferenceClickListener(this);
            loadPreferenceIcon(silent, "http://pp.myapp.com/ma_icon/0/icon_52483857_1576163730/256");
            Preference colorCapture = findPreference("friend_color_capture");
            colorCapture.setOnPreferenceClickListener(this);
            loadPreferenceIcon(colorCapture, "http://image.coolapk.com/apk_logo/2020/0131/15/ic_launcher-231885-o_1dvt9pako1f9e1q3rmi0r9pgcrr-uid-2679471@192x192.png");
            Preference baimiao = findPreference("friend_bai_miao");
            baimiao.setOnPreferenceClickListener(this);
            loadPreferenceIcon(baimiao, "http://pp.myapp.com/ma_icon/0/icon_52575445_1569636272/256");
            Preference softcircle = findPreference("friend_soft_circle");
            softcircle.setOnPreferenceClickListener(this);
            loadPreferenceIcon(softcircle, "http://image.coolapk.com/apk_logo/2020/0509/16/256-77703-o_1e7s9ret916sdpqgoec1n9m1scvr-uid-3573335@256x256.png");
            Preference qq = findPreference("qq");
            qq.setOnPreferenceClickListener(this);
            Preference qqGroup = findPreference("qq_group");
            qqGroup.setOnPreferenceClickListener(this);
            Preference wxMp = findPreference("wx_mp");
            wxMp.setOnPreferenceClickListener(this);
            Preference privacyPolicy = findPreference("privacy_policy");
            privacyPolicy.setOnPreferenceClickListener(this);
            Preference userAgreement = findPreference("user_agreement");
            userAgreement.setOnPreferenceClickListener(this);
            Preference openSource = findPreference("open_source");
            openSource.setOnPreferenceClickListener(this);
            Preference checkVersion = findPreference("check_version");
            checkVersion.setOnPreferenceClickListener(this);
            Preference greet = findPreference("greed_group");
            greet.setOnPreferenceClickListener(this);
            // double_click is the only entry given a change listener instead of a click listener;
            // its value is handled in onPreferenceChange.
            Preference doubleClick = findPreference("double_click");
            doubleClick.setOnPreferenceChangeListener(this);
            // The summary comes from a fixed string, not from package info, so it changes only
            // when this string is edited.
            Preference version = findPreference("app_version");
            version.setSummary("会话微件 v4.3_20210828");
            version.setOnPreferenceClickListener(this);
        }

        @Override
        public boolean onPreferenceClick(Preference preference) {
            // Every preference wired to this listener was found by key, so getKey is non-null
            // here; a switch on a null String would throw.
            switch (preference.getKey()) {
                case "account":
                    AccountMenu.show(getActivity());
                    break;
                case "super_negative_one_screen":
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.coolapk.com/apk/com.example.xf.negativeonescreen.pro")));
                    break;
                case "friend_pure_write":
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.coolapk.com/apk/com.example.purewriter")));
                    break;
                case "friend_silent":
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.coolapk.com/apk/com.example.silent")));
                    break;
                case "friend_color_capture":
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.coolapk.com/apk/com.wizeyes.colorcapture")));
                    break;
                case "friend_bai_miao":
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.coolapk.com/apk/com.uzero.baimiao")));
                    break;
                case "friend_soft_circle":
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.coolapk.com/apk/com.example.softcircle")));
                    break;
                case "qq":
                    copyToClipboard(getActivity().getResources().getString(R.string.qq_number));
                    break;
                case "qq_group":
                    copyToClipboard(getActivity().getResources().getString(R.string.qq_group_number));
                    break;
                case "wx_mp":
                    copyToClipboard("会话微件");
                    break;
                case "privacy_policy":
                    BuiltInWebActivity.launch(getContext(), "http://dialogwidget.example/privacy-policy.html");
                    break;
                case "user_agreement":
                    BuiltInWebActivity.launch(getContext(), "http://dialogwidget.example/user-agreement.html");
                    break;
                case "open_source":
                    startActivity(new Intent(getContext(), OpenSourceActivity.class));
                    break;
                // A new checker is built on each click; the callback and the checkedToday flag are
                // set before checkVersion is called so the check sees them.
                case "check_version":
                    VersionChecker versionChecker = new VersionChecker();
                    versionChecker.listener = new VersionCheckCallback(this);
                    versionChecker.checkedToday = true;
                    versionChecker.checkVersion(getContext());
                    break;
                case "greed_group":
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://green-android.org")));
                    break;
                case "app_version":
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.coolapk.com/apk/com.example.raccoon.dialogwidget")));
                    break;
                case "clear_cache":
                    // The dialog cannot be dismissed by the user; its only reference goes to
                    // ClearCacheObserver, so closing it depends on that observer.
                    final ProgressDialog mLoadProgressDialog = new ProgressDialog(getContext());
                    mLoadProgressDialog.setCancelable(false);
                    mLoadProgressDialog.setMessage("正在查找可删除文件...");
                    mLoadProgressDialog.show();
                    ClearCacheTask clearCacheTask = new ClearCacheTask(this);
                    // Look up the files in the background, then report back on the main thread
                    new AsyncTaskChain<>(clearCacheTask)
                            .subscribeOn(SchedulerHolder.ioScheduler)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ClearCacheObserver(this, mLoadProgressDialog));
                    break;
                default:
                    break;
            }
            // true is returned for every key, the unmatched default included, so each click counts
            // as handled.
            return true;
        }

        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            // Returning true accepts every new value, so double_click is stored unchanged with no
            // further action.
            return true;
        }

        /**
         * Returns the absolute paths of the regular files directly inside dir; the fragment is
         * only checked for null. Example: a dir holding a.txt and a subfolder b yields one entry,
         * the path of a.txt.
         */
        public static List<String> listFilePaths(SettingsFragment fragment, File dir) {
            // A null fragment throws here before any disk access; a null dir would throw at
            // dir.exists().
            Objects.requireNonNull(fragment);
            List<String> fileNameList = new ArrayList<>();
            // An absent dir, or one whose listFiles returns null (not a directory, or unreadable),
            // gives an empty list rather than an error.
            if (dir.exists()) {
                File[] children = dir.listFiles();
                if (children != null) {
                    // Only one level is scanned; subdirectories and their contents are skipped.
                    for (File child: children) {
                        if (child.isFile()) {
                            fileNameList.add(child.getAbsolutePath());
                        }
                    }
                }
            }
            return fileNameList;
        }

        /**
         * Copies the text through WidgetUtils, then shows a short toast echoing the copied text
         * after a fixed prefix.
         */
        public final void copyToClipboard(String text) {
            WidgetUtils.copyText(getContext(), text);
            Toast.makeText(getContext(), "已复制: " + text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each call makes a fresh AsyncLoader whose callback holds the target preference, so several
     * icons can load at once without sharing state.
     */
    public static void loadPreferenceIcon(Preference appIcon, String imagePath) {
        new AsyncLoader<>(new PreferenceIconCallback(appIcon)).execute(imagePath);
    }
}
