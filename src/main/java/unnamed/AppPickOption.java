/*
 * A settings page that lets the user pick an app for the widget. Clicking the pick button marks
 * this page as the host's active option and starts AppListActivity for a result. When that
 * activity returns RESULT_OK, the package name from its "pkg" extra is stored on the design
 * activity's widget feature and saved. A success toast is then shown and the preview is refreshed.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.AppListActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class AppPickOption extends SettingSectionPage implements View.OnClickListener {

    public AppPickOption(WidgetConfigFragment.Payload payload) {
        super(payload);
    }

    @Override
    public int getLayoutId() {
        return R.layout.subpage_option_app;
    }

    @Override
    public void bindView(View view) {
        view.findViewById(R.id.pick_app).setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 3232 must match the request code passed when the picker is started in onClick; other
        // requests or cancelled results are ignored.
        if (requestCode == 3232 && resultCode == Activity.RESULT_OK) {
            String pkg = data.getStringExtra("pkg");
            WidgetFeature widgetFeature = WidgetDesignActivity.appWidget.getWidgetFeature();
            widgetFeature.setAppPkgName(pkg);
            widgetFeature.update(widgetFeature.getId());
            FrameWorkWidget.showToast(getHostContext(), "设置成功");
            sendRemoteViewUpdate();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.pick_app) {
            // The page is made active before the picker launches, so it is active by the time the
            // result returns.
            host.setActiveOption(this);
            startIntentForResult(new Intent(getHostContext(), AppListActivity.class), 3232);
        }
    }
}
