/*
 * Settings row that lets the user pick a weather city and stores it on the widget being designed.
 * A click on the city view registers this item as the owning fragment's result handler and opens
 * the city picker with request code 4231. onActivityResult accepts only that code with RESULT_OK.
 * It then writes the returned id and name to the widget feature and sends a data update.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.weather.activity.WeatherCityActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class WeatherCityItem extends SettingSectionPage
        implements View.OnClickListener {

    public WeatherCityItem(WidgetConfigFragment.Payload swi) {
        super(swi);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cfg_weather_city_item;
    }

    @Override
    public void bindView(View view) {
        view.findViewById(R.id.city).setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 4231){
            if(resultCode == Activity.RESULT_OK){
                String cityId = data.getStringExtra("cityId");
                String cityName = data.getStringExtra("cityName");
                // The feature comes from the static WidgetDesignActivity.appWidget, not from this
                // item's payload.
                WidgetFeature feature = WidgetDesignActivity.appWidget.getWidgetFeature();

                feature.setCityId(cityId);
                feature.setCity(cityName);
                feature.update(feature.getId());
                // sendDataUpdate runs after the feature row is updated with the new city.
                sendDataUpdate();

                FrameWorkWidget.showToast(getHostContext(), "正在获取数据...");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.city:{
                // The fragment that owns the listener receives the activity result for this item
                ((WidgetConfigFragment.ItemClickListener) host).outer.resultHandler = WeatherCityItem.this;
                getFragment().startActivityForResult(new Intent(getHostContext(), WeatherCityActivity.class), 4231);
                break;
            }
        }
    }
}
