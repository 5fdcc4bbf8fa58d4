/*
 * Sets up the main screen by linking the bottom navigation bar to the NavController hosted in the
 * main_fragment view. When data loads, it shows either a privacy dialog that cannot be cancelled
 * or, once a privacy choice is stored, a one-time update notice followed by a version check. Taps
 * on bar items go to the controller through NavigationListener. Destination changes come back to
 * the bar through NavBarSyncListener. The activity is itself the VersionChecker listener, so check
 * results arrive in onVersionFound or onVersionNotFound.
 */
package com.example.raccoon.dialogwidget.app.activity.main;

import android.content.SharedPreferences;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import unnamed.AlertController;
import androidx.navigation.NavController;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.AppBaseActivity;
import com.example.raccoon.dialogwidget.app.activity.BuiltInWebActivity;
import com.example.raccoon.dialogwidget.app.bean.VersionData;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.Navigation;

import java.lang.ref.WeakReference;

import unnamed.ActivityViewCompat;
import unnamed.DialogHandle;
import unnamed.NavBarSyncListener;
import unnamed.NavigationListener;
import unnamed.PrivacyPolicyClickListener;
import unnamed.PrivacyRejectListener;
import unnamed.VersionChecker;
import unnamed.WidgetUtils;

public class MainActivity extends AppBaseActivity implements VersionChecker.VersionListener {
    public static final int defaultTab = 0;

    @Override
    public void initView() {
        BottomNavigationView bottomNavigationView = findViewById(R.id.nav_view);
        int appBar = ActivityViewCompat.initValue;
        View viewById;
        // requireViewById exists only from API 28; below that the same null check is done by hand,
        // so both paths throw instead of handing null to Navigation.
        if (Build.VERSION.SDK_INT >= 28) {
            viewById = this.requireViewById(R.id.main_fragment);
        } else {
            viewById = findViewById(R.id.main_fragment);
            if (viewById == null) {
                throw new IllegalArgumentException("ID does not reference a View inside this Activity");
            }
        }
        NavController navController = Navigation.findNavController(viewById);

        if (navController == null) {
            throw new IllegalStateException("Activity " + this + " does not have a NavController set on " +
                    R.id.main_fragment);
        }
        bottomNavigationView.setOnNavigationItemSelectedListener(new NavigationListener(navController));
        // Through the weak reference, the listener registered on the controller does not by itself
        // keep the bar view reachable.
        WeakReference<BottomNavigationView> reference = new WeakReference<>(bottomNavigationView);
        NavBarSyncListener syncListener = new NavBarSyncListener(reference, navController);
        // Sync the bar with the current destination before listening for changes
        NavBackStackEntry entry = navController.getCurrentBackStackEntry();
        // The bar is first brought in line with the destination already shown, so the selected
        // item is right before any later change arrives.
        if (entry != null) {
            // The current entry is the destination shown now; it is null while the back stack is
            // empty.
            syncListener.onDestinationChanged(navController, entry.getDestination(), entry.getArguments());
        }
        navController.addOnDestinationChangedListener(syncListener);
    }
    @Override
    public int getToolbarId() {
        return 0;
    }

    @Override
    public boolean isLightStatusBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    public void initData() {
        // getInt returns -1 when the key is absent, so the dialog appears until some value is
        // stored under privacy_policy; any stored value, even 0, takes the other branch.
        int privacy_policy = getSharedPreferences("setting", MODE_PRIVATE).getInt("privacy_policy", -1);
        WidgetUtils.log(privacy_policy + "");
        if (privacy_policy == -1) {
            View view = View.inflate(this, R.layout.privacy_policy_confirm_dialog, null);
            TextView textView = view.findViewById(R.id.privacy_policy_content);
            textView.setText(Html.fromHtml("请阅读会话微件的相关协议，其中描述了我们获取设备信息、申请权限的用途以及用户须知的条款，详情见<a href = 'http://policy.example/privacy-policy.html'>《隐私政策》</a> 和 <a href = 'http://policy.example/user-agreement.html'>《用户协议》</a>，后续你可以在「设置」界面底部找到两项条款的入口，以便你再次阅读。"));
            // Without LinkMovementMethod the anchor tags from Html.fromHtml render as links but
            // ignore taps.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            DialogHandle.DialogBuilder builder = new DialogHandle.DialogBuilder(this);
            AlertController.AlertParams params = builder.params;
            params.mTitle = "阅读条款";
            // Because the dialog is not cancelable, back presses and outside taps do not dismiss
            // it, so it can only be left through its negative or positive button.
            params.mCancelable = false;
            params.mView = view;
            PrivacyRejectListener rejectListener = new PrivacyRejectListener(this);
            params.mNegativeButtonText = "不同意或拒绝";
            params.mNegativeButtonListener = rejectListener;
            PrivacyPolicyClickListener acceptListener = new PrivacyPolicyClickListener(MainActivity.this);
            params.mPositiveButtonText = "同意和接受";
            params.mPositiveButtonListener = acceptListener;
            builder.show();
        } else {
            showUpdateNotice();
            // checkedToday is set to false before each check, and the outcome comes back through
            // this activity's VersionListener methods.
            VersionChecker versionChecker = new VersionChecker();
            versionChecker.listener = this;
            versionChecker.checkedToday = false;
            versionChecker.checkVersion(this);
        }
    }

    /**
     * Shows the changelog dialog unless config's version_code already equals 122. Both buttons
     * store 122 there, so the dialog appears once. Any other stored value, including the default
     * 0, shows it again.
     */
    public final void showUpdateNotice() {
        if (122 == getSharedPreferences("config", MODE_PRIVATE).getInt("version_code", 0)) {
            return;
        }
        DialogHandle.DialogBuilder builder = new DialogHandle.DialogBuilder(this);
        AlertController.AlertParams params = builder.params;
        params.mTitle = "更新内容\uD83C\uDF1F";
        params.mCancelable = false;
        builder.setMessage(R.string.update_notice_content);
        params.mNeutralButtonText = "查看全部";
        // The neutral button opens the full changelog page in the built-in web activity and also
        // marks the notice as seen before dismissing.
        params.mNeutralButtonListener = (dialog, which) -> {
            BuiltInWebActivity.launch(this, "https://docs.example/changelog/Update.md");
            SharedPreferences.Editor editor = getSharedPreferences("config", MODE_PRIVATE).edit();
            editor.putInt("version_code", 122);
            editor.apply();
            dialog.dismiss();
        };
        params.mPositiveButtonText = "明白";
        params.mPositiveButtonListener = (dialog, which) -> {
            SharedPreferences.Editor editor = getSharedPreferences("config", MODE_PRIVATE).edit();
            editor.putInt("version_code", 122);
            editor.apply();
            dialog.dismiss();
        };
        builder.show();
    }

    @Override
    public void onVersionFound(VersionChecker versionChecker, VersionData versionData) {
        // A dialog is built only when the result reports a newer version; otherwise the result is
        // dropped.
        if (versionData.isHashNewVersion()) {
            versionChecker.createUpdateDialog(this, versionData).show();
        }
    }

    @Override
    public void onVersionNotFound() {
        FrameWorkWidget.showToast(this, "正在检查最新版本...");
    }

    /**
     * Left empty, so clicks routed here have no effect.
     */
    @Override
    public void onBtnClick(View v) {

    }

}
