/*
 * Refreshes a widget's weather data: the widget is redrawn, then the stored weather row for the
 * widget's city is looked up. Only when no row exists, or the last update is at least ten minutes
 * old, is fresh data fetched over the network. A good response replaces the stored row for that
 * city, records the city and update time on the feature and widget records, and shows a toast. A
 * failure shows a toast instead. The widget is redrawn again at the end so it shows whatever is
 * now stored.
 */
package com.example.raccoon.dialogwidget.widget.weather.datasource;

import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.Weather;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.service.DataSourceService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.Date;

import org.litepal.LitePal;

import unnamed.ApiClient;
import unnamed.ApiResponse;
import unnamed.Call2;
import unnamed.RequestInterceptor;
import unnamed.StringDecoder;
import unnamed.WeatherApi;

public class WeatherDataService extends DataSourceService {

    public WeatherDataService() {
        super(StringDecoder.decode(-11288949763427L));
    }

    @Override
    public void onWidgetIntent(Intent intent) {
        FrameWorkWidget.updateWidgetView(this, appWidget);
        // With no city ID set, a fixed default ID is used for the lookup, so the cache check still
        // runs.
        String cityId = widgetFeature.getCityId() == null ? StringDecoder.decode(-11370554142051L) : widgetFeature.getCityId();
        Weather weather = LitePal.where(StringDecoder.decode(-11374849109347L), cityId).findFirst(Weather.class, true);
        // Stored weather younger than ten minutes is not fetched again
        if (weather != null && (System.currentTimeMillis() - widgetFeature.getWeatherUpdateTime()) < 10 * 60 * 1000) {
            String message = StringDecoder.decode(-11422093749603L);
            // The up-to-date message appears only when the caller asked for toasts.
            if (updateToast) {
                FrameWorkWidget.showToast(this, message);
            }
        } else {
            final AppWidget appWidget = this.appWidget;
            SystemClock.sleep(50);
            String serviceName = StringDecoder.decode(-11482223291747L);
            String code = StringDecoder.decode(-11499403160931L);
            String dataCode = StringDecoder.decode(-11538057866595L);
            // A new client is built on every fetch, with the interceptor added to its converter
            // factories.
            ApiClient.Builder builder = new ApiClient.Builder();
            builder.baseUrl(StringDecoder.decode(-11026956758371L));
            RequestInterceptor interceptor = RequestInterceptor.create();
            builder.converterFactories.add(interceptor);
            ApiClient apiClient = builder.build();

            WeatherApi api = apiClient.create(WeatherApi.class);
            Call2<Weather> call = api.getWeather(serviceName, code, dataCode, widgetFeature.getCity(), widgetFeature.getCityId());
            try {
                // The call runs on this thread. Any exception it throws goes to the catch below,
                // which toasts the city name and the exception message.
                ApiResponse response = call.execute();
                Weather weatherT = (Weather) response.body;
                // Success needs status 200, a parsed body and a non-empty city name. Anything else
                // toasts the raw response message.
                if (response.rawResponse.statusCode == 200 && weatherT != null && !TextUtils.isEmpty(weatherT.getCity())) {
                    // Existing rows for the returned city ID are deleted before the save, so the
                    // lookup above finds only the newly saved row.
                    LitePal.deleteAll(Weather.class, StringDecoder.decode(-11138625908067L), weatherT.getCityid());
                    weatherT.save();
                    // The city ID and name come from the response, so a widget that had no ID gets
                    // one for its next lookup.
                    widgetFeature.setCityId(weatherT.getCityid());
                    widgetFeature.setCity(weatherT.getCity());
                    // This timestamp is what the ten-minute check compares against. For example, a
                    // refresh five minutes later skips the fetch.
                    widgetFeature.setWeatherUpdateTime(System.currentTimeMillis());
                    widgetFeature.update(widgetFeature.getId());
                    appWidget.setUpdateTime((new Date()).getTime());
                    appWidget.update(appWidget.getId());
                    showToast(String.format(StringDecoder.decode(-11185870548323L), widgetFeature.getCity()));
                } else {
                    showToast(String.format(StringDecoder.decode(-11241705123171L), widgetFeature.getCity(), response.rawResponse.message));
                }
            } catch (Exception e) {
                e.printStackTrace();
                showToast(String.format(StringDecoder.decode(-12963987008867L), widgetFeature.getCity(), e.getMessage()));
            }
        }
        FrameWorkWidget.updateWidgetView(this, appWidget);
    }
}
