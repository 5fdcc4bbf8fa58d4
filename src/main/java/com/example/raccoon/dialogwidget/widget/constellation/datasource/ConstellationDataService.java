/*
 * Fetches today's horoscope for the widget's configured sign and caches it in the local LitePal
 * database. onWidgetIntent redraws the widget, runs updateConstellation synchronously, then
 * redraws again so the view reflects whatever was saved. updateConstellation checks the token and
 * the sign first, then requests data only when no row is stored for the sign or the stored row's
 * datetime is not today's date. Results are written with saveOrUpdate keyed on the sign name, so
 * an existing row for the sign is overwritten rather than added to, and the widget's update time
 * is stamped on success.
 */
package com.example.raccoon.dialogwidget.widget.constellation.datasource;

import android.content.Intent;
import android.text.TextUtils;

import com.example.raccoon.dialogwidget.app.bean.ConstellationTodayResp;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.Constellation;
import com.example.raccoon.dialogwidget.app.service.DataSourceService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.litepal.LitePal;

import unnamed.ApiClient;
import unnamed.ApiResponse;
import unnamed.Call2;
import unnamed.ConstellationApi;
import unnamed.RequestInterceptor;
import unnamed.ServerConfig;

/**
 * 获取星座运势
 */
public class ConstellationDataService extends DataSourceService {

    public ConstellationDataService() {
        super(ConstellationDataService.class.getSimpleName());
    }

    /**
     * The first redraw shows the cached data before the network call. The second runs after
     * updateConstellation returns and picks up any newly saved row or update time. Both use the
     * inherited appWidget field.
     */
    @Override
    public void onWidgetIntent(Intent intent) {
        // 更新视图
        FrameWorkWidget.updateWidgetView(this, appWidget);
        // 更新星座运势数据
        updateConstellation(appWidget);
        // 再次更新视图
        FrameWorkWidget.updateWidgetView(this, appWidget);
    }

    /**
     * 更新星座数据
     *
     * @param appWidget 小部件数据
     */
    public void updateConstellation(final AppWidget appWidget) {
        // Without a token no request is made. The toast appears only when updateToast is set.
        if (TextUtils.isEmpty(ServerConfig.getToken())) {
            if (updateToast) {
                FrameWorkWidget.showToast(this, "登录过期，请重新登录账户");
            }
            return;
        }
        final String constellation = widgetFeature.getConstellation();
        if (TextUtils.isEmpty(constellation)) {
            if (updateToast) {
                FrameWorkWidget.showToast(this, "未设置星座，请进入编辑界面设置");
            }
            return;
        }
        // Today's local date as a year-month-day string with 年/月/日 separators. It is compared
        // character for character with the cached row's datetime, so a row whose datetime is
        // written in any other format never counts as current and triggers a request on every
        // call.
        String date = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(new Date());
        // Takes the first cached row for this sign, which is null when the sign has never been
        // fetched.
        Constellation constellation1 = LitePal.where("name = ?", constellation).findFirst(Constellation.class);
        // 仅当今天未更新时才发送请求
        if (constellation1 == null || !constellation1.getDatetime().equals(date)) {
            ApiClient.Builder builder = new ApiClient.Builder();
            builder.baseUrl(ServerConfig.baseUrl);
            builder.converterFactories.add(RequestInterceptor.getInstance());
            // A fresh client is built on every request, using the server base URL with the shared
            // RequestInterceptor instance registered as a converter factory. It calls the API for
            // this sign with the "today" period and the server headers.
            Call2<ConstellationTodayResp> call = builder.build()
                    .create(ConstellationApi.class)
                    .getTodayConstellation(ServerConfig.getHeaders(), constellation, "today");
            try {
                // execute() blocks the calling thread until the response arrives. Any exception,
                // including a null body reaching resp.getCode(), falls through to the catch below.
                ApiResponse<ConstellationTodayResp> apiResponse = call.execute();
                ConstellationTodayResp resp = apiResponse.body;
                // Success needs both HTTP 200 and a response code of 0; if either is missing, the
                // failure branch runs.
                if (apiResponse.rawResponse.statusCode == 200 && resp.getCode() == 0) {
                    ConstellationTodayResp.Data data = resp.getData();
                    // 数据保存到数据库
                    new Constellation()
                            .setAll(data.getAll())
                            .setColor(data.getColor())
                            .setDate(data.getDate())
                            .setDatetime(data.getDatetime())
                            .setHealth(data.getHealth())
                            .setLove(data.getLove())
                            .setMoney(data.getMoney())
                            .setWork(data.getWork())
                            .setName(data.getName())
                            .setSummary(data.getSummary())
                            .setNumber(data.getNumber())
                            .setQfriend(data.getQfriend())
                            .saveOrUpdate("name = ?", constellation);
                    // 更新小部件更新时间
                    appWidget.setUpdateTime(new Date().getTime());
                    // Persists the new update time to this widget's database row, matched by its
                    // id.
                    appWidget.update(appWidget.getId());
                    // 提醒用户
                    if (updateToast) {
                        FrameWorkWidget.showToast(this, "星座数据更新成功");
                    }
                } else {
                    // Failures go through showToast rather than the updateToast check used for
                    // the other messages.
                    showToast(String.format("获取星座数据失败（%s）", apiResponse.rawResponse.message));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Shows the exception message; when the message is null, String.format inserts the
                // text "null".
                showToast(String.format("获取星座数据失败（%s）", e.getMessage()));
            }
        } else {
            // 今天已更新
            if (updateToast) {
                FrameWorkWidget.showToast(this, "今天星座运势已更新");
            }
        }
    }
}
