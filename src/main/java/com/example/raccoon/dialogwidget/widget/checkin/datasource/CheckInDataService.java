/*
 * Downloads the user's check-in items and logs from the server and replaces the local LitePal
 * copies with them. onWidgetIntent builds an API client for ServerConfig.baseUrl and calls
 * downloadCheckIn synchronously with the configured headers. Only an HTTP 200 reply with a
 * non-null body whose code is 0 is converted into CheckInItem and CheckInLog rows and stored.
 * Other replies and exceptions only show a toast. Each path ends by redrawing the widget.
 */
package com.example.raccoon.dialogwidget.widget.checkin.datasource;

import android.content.Intent;

import com.example.raccoon.dialogwidget.app.bean.CheckInDownloadReps;
import com.example.raccoon.dialogwidget.app.db.CheckInItem;
import com.example.raccoon.dialogwidget.app.db.CheckInLog;
import com.example.raccoon.dialogwidget.app.service.DataSourceService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.ArrayList;

import org.litepal.LitePal;

import unnamed.ApiClient;
import unnamed.ApiResponse;
import unnamed.Call2;
import unnamed.CheckInApi;
import unnamed.RequestInterceptor;
import unnamed.ServerConfig;

public class CheckInDataService extends DataSourceService {
    public CheckInDataService() {
        super("WeatherDataService");
    }

    @Override
    public void onWidgetIntent(Intent intent) {
        ApiClient.Builder builder = new ApiClient.Builder();
        builder.baseUrl(ServerConfig.baseUrl);
        RequestInterceptor interceptor = RequestInterceptor.create();
        builder.converterFactories.add(interceptor);
        ApiClient apiClient = builder.build();
        CheckInApi checkInApi = apiClient.create(CheckInApi.class);
        Call2<CheckInDownloadReps> call =
                checkInApi.downloadCheckIn(ServerConfig.getHeaders());
        try {
            // Any exception thrown here or during conversion goes to the catch below before the
            // deletes run, so the old rows stay.
            ApiResponse response = call.execute();
            CheckInDownloadReps body = (CheckInDownloadReps) response.body;
            if (response.rawResponse.statusCode == 200
                    && body != null
                    && body.getCode() == 0) {
                // Counts items only: 3 items and 10 logs give a toast saying 3.
                int size = 0;
                ArrayList<CheckInItem> checkInItems = new ArrayList<>();
                ArrayList<CheckInLog> checkInLogs = new ArrayList<>();
                // A null data or log list throws here, and the catch below reports it as a failed
                // sync.
                for (CheckInDownloadReps.DataBean datum : body.getData()) {
                    CheckInItem checkInItem = new CheckInItem();
                    checkInItem.setTitle(datum.getCheckInTitle());
                    checkInItem.setUid(datum.getCheckInItemId());
                    checkInItem.setStatus(datum.getCheckInStatus());
                    checkInItem.setCreateTime(datum.getCheckInCreateTime());
                    checkInItem.setFinishTime(datum.getCheckInFinishTime());
                    checkInItems.add(checkInItem);
                    size ++;
                }
                for (CheckInDownloadReps.LogBean log : body.getLog()) {
                    CheckInLog checkInLog = new CheckInLog();
                    // The log's guid holds its item's server id, which links it to the uid stored
                    // on the matching CheckInItem.
                    checkInLog.setGuid(log.getCheckInItemId());
                    checkInLog.setUid(log.getCheckInLogId());
                    checkInLog.setYear(log.getCheckInYear());
                    checkInLog.setLog(log.getCheckInLog());
                    checkInLogs.add(checkInLog);
                }
                // Both tables are cleared only after both lists have been built, so the sync
                // replaces local data rather than merging with it.
                LitePal.deleteAll(CheckInItem.class);
                LitePal.deleteAll(CheckInLog.class);
                for (CheckInItem checkInItem : checkInItems) {
                    checkInItem.save();
                }
                for (CheckInLog log : checkInLogs) {
                    log.save();
                }
                showToast("已从服务器同步" + size + "条数据");
            } else {
                // A missing body prints null after the HTTP message, for example "(Not
                // Found;null)".
                showToast(String.format("同步云端数据失败（%s;%s）",
                        response.rawResponse.message, body != null ? body.getMsg() : null));
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast(String.format("同步云端数据失败（%s）", e.getMessage()));
        }
        // Runs after success, failure and exception alike, so the widget always redraws from
        // whatever rows are now stored.
        FrameWorkWidget.updateWidgetView(this, appWidget);
    }
}
