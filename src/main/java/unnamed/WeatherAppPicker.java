/*
 * A settings section that chooses an app package to store as the widget's weather app. Its button
 * starts AppListActivity for a result. The chosen package name is then saved into the current
 * widget's feature record, and a remote view update is sent.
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

public class WeatherAppPicker extends SettingSectionPage
        implements View.OnClickListener {
    public WeatherAppPicker(WidgetConfigFragment.Payload host) {
        super(host);
    }


    @Override
    public void bindView(View view) {
        View systemBtn = view.findViewById(R.id.action_title_system);
        systemBtn.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        if (requestCode == 3232
                && resultCode == Activity.RESULT_OK) {
            // The package comes from the "pkg" extra. It is set on the feature of the widget that
            // WidgetDesignActivity holds and saved by the feature's id. A toast confirms the
            // change, and then the remote view update is sent.
            String pkg = data.getStringExtra("pkg");
            WidgetFeature feature = WidgetDesignActivity.appWidget.getWidgetFeature();
            feature.setWeatherAppPkgName(pkg);
            feature.update(feature.getId());
            FrameWorkWidget.showToast(getHostContext(), "\u8bbe\u7f6e\u6210\u529f");
            sendRemoteViewUpdate();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The resultHandler is assigned before startIntentForResult is called, so it is already in
        // place before the activity starts.
        if (id == R.id.action_title_system) {
            ((WidgetConfigFragment.ItemClickListener) host)
                    .outer
                    .resultHandler = WeatherAppPicker.this;

            // Request code 3232 must equal the one checked in onActivityResult; otherwise the
            // chosen package is never saved.
            startIntentForResult(
                    new Intent(getHostContext(),
                            AppListActivity.class),
                    3232);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_weather_app_picker;
    }
}
