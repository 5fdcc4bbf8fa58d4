/*
 * Application start-up, in a fixed order. It first fills the static path fields of AppPaths from
 * the external Pictures directory, so later code sees them set. It then initializes MobSDK through
 * a wrapped context, runs SignValid, and loads three database classes. Next it starts the session
 * with the analytics and crash services and restores the saved user id. Last, it starts
 * CoreService with an action that names an update of all widget views.
 */
package com.example.raccoon.dialogwidget.app;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.LoginInfo;
import com.example.raccoon.dialogwidget.app.db.SystemLog;
import com.example.raccoon.dialogwidget.app.protect.SignValid;
import com.example.raccoon.dialogwidget.app.service.widget.CoreService;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;
import com.mob.MobSDK;
import com.oasisfeng.condom.CondomContext;

import java.io.File;

import unnamed.AppPaths;
import unnamed.StringHelper;
import unnamed.UserSession;

public class App extends Application {
    
    @Override
    public void onCreate() {
        super.onCreate();
        
        // The return value is discarded. The call still makes the platform create the app's
        // external files directory if it is missing.
        getExternalFilesDir("").getAbsolutePath();
        AppPaths.picturesDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        StringBuilder builder = new StringBuilder().append(AppPaths.picturesDir);
        String separator = File.separator;
        // Each subdirectory is picturesDir plus separator plus a name, e.g. ".../Pictures" gives
        // ".../Pictures/cache"; gif, head, rss and img follow the same pattern.
        AppPaths.cacheDir = StringHelper.appendAndBuild(builder, separator, "cache");
        AppPaths.gifDir = StringHelper.concat(new StringBuilder(), AppPaths.picturesDir, separator, "gif");
        AppPaths.headDir = StringHelper.concat(new StringBuilder(), AppPaths.picturesDir, separator, "head");
        AppPaths.rssDir = StringHelper.concat(new StringBuilder(), AppPaths.picturesDir, separator, "rss");
        AppPaths.imgDir = StringHelper.concat(new StringBuilder(), AppPaths.picturesDir, separator, "img");
        MobSDK.init(CondomContext.wrap(this, null));
        
        SignValid.init(this);

        try {
            // Class.forName runs each class's static initializer now, before any other use of
            // these classes.
            Class.forName(LoginInfo.class.getName());
            Class.forName(AppWidget.class.getName());
            Class.forName(SystemLog.class.getName());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        
        Class[] services = {Analytics.class, Crashes.class};
        UserSession session = UserSession.getInstance();
        // init runs while holding the session's monitor, so other code that synchronizes on the
        // same instance cannot run during it.
        synchronized (session) {
            session.init(
                    this,
                    "<APP_CENTER_APP_SECRET>",
                    true,
                    services);
        }
        
        // The user id is set only when a saved login exists; without one the session has no user
        // id from here.
        LoginInfo loginInfo = LoginInfo.get();
        if (loginInfo != null) {
            UserSession.setUserId(loginInfo.getUserId());
        }
        
        Intent intent = new Intent();
        intent.setAction("ACTION_UPDATE_ALL_WIDGET_VIEW");
        CoreService.startCoreService(this, intent);
    }
}
