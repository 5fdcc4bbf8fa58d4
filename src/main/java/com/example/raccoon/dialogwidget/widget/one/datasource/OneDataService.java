/*
 * Handles a widget intent by redrawing the widget, picking one category at random from the
 * comma-separated hitokoto type setting, and requesting a quote for it from v1.hitokoto.cn
 * synchronously. On success the quote and its source are saved to the widget's feature record, the
 * widget's update time is stamped and saved, and the widget is redrawn. A failed response or any
 * exception is reported with a toast instead.
 */
package com.example.raccoon.dialogwidget.widget.one.datasource;

import android.content.Intent;

import com.example.raccoon.dialogwidget.app.bean.Hitokoto;
import com.example.raccoon.dialogwidget.app.service.DataSourceService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.Date;
import java.util.Random;

import unnamed.ApiClient;
import unnamed.ApiResponse;
import unnamed.Call2;
import unnamed.HitokotoApi;
import unnamed.RequestInterceptor;
import unnamed.Response;

public class OneDataService extends DataSourceService {

    public OneDataService() {
        super("OneDataService");
    }

    @Override
    public void onWidgetIntent(Intent blockIntent) {
        FrameWorkWidget.updateWidgetView(this, appWidget);
        String type = widgetFeature.getHitokotoType();
        String[] typeArray = type.split(",");
        // For a setting of "a,c,k" the split gives three entries and nextInt(3) picks index 0, 1
        // or 2 with equal chance; an empty setting gives a single empty entry.
        String dataType = typeArray[new Random().nextInt(typeArray.length)];
        ApiClient.Builder builder = new ApiClient.Builder();
        builder.baseUrl("https://v1.hitokoto.cn");
        RequestInterceptor requestInterceptor = RequestInterceptor.create();
        builder.converterFactories.add(requestInterceptor);
        HitokotoApi github = builder.build().create(HitokotoApi.class);
        Call2<Hitokoto> call = github.getHitokoto(dataType);
        try {
            ApiResponse<Hitokoto> response = call.execute();
            Hitokoto data = response.body;
            Response response1 = response.rawResponse;
            // Both a 200 status and a non-null body are required; otherwise nothing is saved and
            // the raw response's message goes into the error toast.
            if (response1.statusCode == 200 && data != null) {
                widgetFeature.setChatContent(data.getHitokoto());
                widgetFeature.setHitokotoAnother(data.getFrom());
                widgetFeature.update(widgetFeature.getId());
                appWidget.setUpdateTime(new Date().getTime());
                appWidget.update(appWidget.getId());
                if (updateToast)
                    FrameWorkWidget.showToast(OneDataService.this, "数据更新成功");
                FrameWorkWidget.updateWidgetView(OneDataService.this, appWidget);
            } else {
                showToast(String.format("数据源异常(%s)", response1.message));
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast(String.format("数据源异常(%s)", e.getMessage()));
        }

    }
}
