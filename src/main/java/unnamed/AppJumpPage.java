/*
 * Abstract designer row that shows a package taken from the edited widget and lets the user pick
 * another. bindView shows what read returns, and the button starts AppListActivity for a result.
 * onActivityResult passes the returned package to write, refreshes the shown value, shows a toast
 * and pushes a widget update. Subclasses decide only which widget field read and write use.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.AppListActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

/**
 * A designer section that picks an app in AppListActivity (request 3232, extra "pkg") and stores
 * its package in the edited widget, like WeatherAppPicker does for the weather area.
 */
public abstract class AppJumpPage extends SettingSectionPage implements View.OnClickListener {

    public AppJumpPage(Payload<?> payload) {
        super(payload);
    }

    public abstract String read(AppWidget widget);

    public abstract void write(AppWidget widget, String pkg);

    @Override
    public int getLayoutId() {
        return R.layout.page_design_action;
    }

    @Override
    public void bindView(View view) {
        // read may return null, and the row then shows 未设置 instead of an empty value.
        String pkg = read(WidgetDesignActivity.appWidget);
        ((TextView) view.findViewById(R.id.design_value)).setText(pkg == null ? "未设置" : pkg);
        TextView action = view.findViewById(R.id.design_action);
        action.setText("选取APP");
        action.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // 3232 must match the check in onActivityResult, where results with any other request code
        // are ignored.
        startIntentForResult(new Intent(getHostContext(), AppListActivity.class), 3232);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or a missing Intent leaves the widget unchanged and shows no toast.
        if (requestCode == 3232 && resultCode == Activity.RESULT_OK && data != null) {
            // getStringExtra gives null if the extra is absent, and that null is passed to write
            // as is.
            String pkg = data.getStringExtra("pkg");
            write(WidgetDesignActivity.appWidget, pkg);
            // rootView can be null when the page's view is gone; the value has already been
            // written above either way.
            if (rootView != null) {
                ((TextView) rootView.findViewById(R.id.design_value)).setText(pkg);
            }
            FrameWorkWidget.showToast(getHostContext(), "设置成功");
            // Runs after write so the rebuilt widget sees the new package.
            sendRemoteViewUpdate();
        }
    }
}
