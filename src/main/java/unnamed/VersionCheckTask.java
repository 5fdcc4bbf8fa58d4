/*
 * Checks the latest published version in the background. It fetches the app's store page, reads
 * the version name and update log from two page elements into a VersionData, and records the check
 * time in the "config" preferences. onStart and onFinish forward to the VersionChecker's listener
 * only when one is set, and onFinish passes finishCallback along with the result.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.raccoon.dialogwidget.app.bean.VersionData;

import java.util.Date;

public class VersionCheckTask implements AsyncLoader.Callback {

    public final Context context;
    public final VersionChecker callback;
    public final VersionChecker finishCallback;

    // 构造器
    public VersionCheckTask(VersionChecker callback, Context context, VersionChecker finishCallback){
        this.callback = callback;
        this.context = context;
        this.finishCallback = finishCallback;
    }


    @Override
    public Object doInBackground(Object[] o) {

        VersionData result = new VersionData();

        try{

            // 从 coolapk 获取版本信息
            String url = "https://www.coolapk.com/apk/com.example.raccoon.dialogwidget";
            HttpConnection connection = HttpConnection.connect(url);
            HtmlElement document = connection.get();

            // 获取版本号
            HtmlElement info = document.select(".list_app_info");
            if (info != null) {
                result.setVersionName(info.text());
            }

            // 获取更新日志
            HtmlElement nodes = document.select(".apk_left_title_info");
            if (nodes != null) {
                String text = nodes.text();
                // For example, "a-b------c" splits into "a-b" and "c", giving "a\n\n-b\n\nc". Each
                // dash gets a blank line before it, and any parts after the second are dropped.
                String[] strs = text.split("------");

                String log = "";
                if (strs.length > 0) { log += strs[0].replaceAll("-", "\n\n-"); }
                if (strs.length >= 2) { log += "\n\n" + strs[1].replaceAll("-", "\n\n-"); }

                result.setUpdateLog(log);
            }

            // 存储更新的时间
            SharedPreferences.Editor preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE).edit();
            preferences.putLong("SP_KEY_VERSION_CHECK_DATE", new Date().getTime());
            preferences.apply();

        } catch (Exception e){
            // Exceptions are swallowed here, so the caller still receives a VersionData, possibly
            // with no fields set.
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public void onStart() {
        if (callback.listener != null){
            callback.listener.onVersionNotFound();
        }
    }

    @Override
    public void onFinish(Object o) {
        if (callback.listener != null){
            callback.listener.onVersionFound(finishCallback, (VersionData) o);
        }
    }

    @Override
    public void onError(Exception e) {}

}
