/*
 * Settings page for choosing the package name kept in the widget's WidgetFeature. The pick button
 * opens AppListActivity for a result when usage access is granted; otherwise it shows a dialog
 * leading to the usage-access settings. The reset button stores a fixed default package. A picked
 * or reset package is saved by the feature's id and announced with sendDataUpdate.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import unnamed.AlertController;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.AppListActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class PackagePickerPage extends SettingSectionPage implements View.OnClickListener {
    @Override
    public int getLayoutId() {
        return R.layout.content_package_picker_page;
    }

    public PackagePickerPage(WidgetConfigFragment.Payload payload) {
        super(payload);
    }

    @Override
    public void bindView(View view) {
        view.findViewById(R.id.btn_pick).setOnClickListener(this);
        view.findViewById(R.id.reset).setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 3232 is the request code this page passes to startIntentForResult; a cancelled pick or
        // any other request leaves the feature untouched.
        if (requestCode == 3232 && resultCode == Activity.RESULT_OK) {
            // The chosen package arrives in the result Intent's "pkg" extra.
            String pkg = data.getStringExtra("pkg");
            WidgetFeature feature = WidgetDesignActivity.appWidget
                    .getWidgetFeature();
            feature.setPackageName(pkg);
            feature.update(feature.getId());
            sendDataUpdate();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reset: {
                WidgetFeature feature = WidgetDesignActivity
                        .appWidget.getWidgetFeature();
                // Resetting stores this fixed package name rather than clearing the field.
                feature.setPackageName("com.example.raccoon.dialogwidget.all_usage");
                feature.update(feature.getId());
                sendDataUpdate();
                break;
            }
            case R.id.btn_pick: {
                if (WidgetUtils.hasUsageAccess(getHostContext())) {
                    ((WidgetConfigFragment.ItemClickListener) host).outer.resultHandler = PackagePickerPage.this;
                    // This page was set as the outer fragment's resultHandler just before this
                    // launch. The cast assumes host is a WidgetConfigFragment.ItemClickListener.
                    // The request code matches the one onActivityResult checks.
                    startIntentForResult(new Intent(getHostContext(), AppListActivity.class), 3232);
                } else {
                    // Without usage access, a dialog explains the need and offers to open the
                    // authorization screen instead of launching the picker.
                    DialogHandle.DialogBuilder builder = new DialogHandle.DialogBuilder(((WidgetConfigFragment.ItemClickListener) host).outer.context);
                    AlertController.AlertParams params = builder.params;
                    params.mTitle = "权限申请";
                    params.mMessage = "该功能需要【使用情况访问权限】才可正常使用，获取权限只用于统计app使用情况";
                    DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Opens the usage-access settings and shows a toast asking the user to
                            // allow it; the picker is not launched, so the user must tap pick
                            // again.
                            WidgetUtils.requestUsageAccess(((WidgetConfigFragment.ItemClickListener) host).outer.context);
                            FrameWorkWidget.showToast(((WidgetConfigFragment.ItemClickListener) host).outer.context, "请允许会话微件获取权限");
                        }
                    };
                    params.mPositiveButtonText = "进入授权界面";
                    params.mPositiveButtonListener = positiveListener;
                    // The cancel button's listener does nothing, and the picker is not launched.
                    DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    };
                    params.mNegativeButtonText = "取消";
                    params.mNegativeButtonListener = negativeListener;
                    builder.show();
                }
            }
        }
    }
}
