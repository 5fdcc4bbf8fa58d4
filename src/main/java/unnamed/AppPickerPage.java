/*
 * A settings section with one button that opens AppListActivity for a result under request code
 * 3232. When that activity returns RESULT_OK, the "pkg" extra is saved as the date app package
 * name on the widget feature of WidgetDesignActivity.appWidget, and the record is persisted. A
 * toast is then shown and a remote-views update is sent. The click also records this page as
 * resultHandler on the fragment that owns the host.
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

public class AppPickerPage extends SettingSectionPage implements View.OnClickListener {

    public AppPickerPage(WidgetConfigFragment.Payload payload) {
        super(payload);
    }

    @Override
    public void bindView(View page) {
        page.findViewById(R.id.pick_app).setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes, cancellations and failures are ignored, so only the
        // launch made in onClick can change the feature.
        if (requestCode != 3232 || resultCode != Activity.RESULT_OK) {
            return;
        }
        String pkgName = data.getStringExtra("pkg");

        WidgetFeature f = WidgetDesignActivity.appWidget.getWidgetFeature();

        f.setDateAppPkgName(pkgName);
        // Persists the changed feature under its own id; without this the new package name would
        // only live in memory.
        f.update(f.getId());

        FrameWorkWidget.showToast(getHostContext(), "设置成功");

        // Runs after the save, so the widget redraw sees the new package name.
        sendRemoteViewUpdate();
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_app_picker;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pick_app) {
            // Remember this page on the owning config fragment as the source of the click
            ((WidgetConfigFragment.ItemClickListener) host).outer.resultHandler = this;
            // The request code must match the check in onActivityResult, or the picked app is
            // dropped.
            startIntentForResult(new Intent(getHostContext(), AppListActivity.class), 3232);
        }

    }
}
