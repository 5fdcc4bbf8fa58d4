/*
 * A process-wide singleton that starts AppCenter with the given service classes and sets the user
 * id reported with later data.
 */
package unnamed;

import android.app.Application;

import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.AppCenterService;

/**
 * The app's session with AppCenter (Analytics, Crashes): starts the services and tags reports
 * with the signed-in user.
 */
public final class UserSession {
    private static final UserSession INSTANCE = new UserSession();

    private UserSession() {
    }

    public static UserSession getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public void init(Application application, String appSecret, boolean startFromApp, Class[] services) {
        // The unchecked cast copies nothing and checks no element, so the array is handed to
        // AppCenter exactly as given.
        Class<? extends AppCenterService>[] serviceClasses = (Class<? extends AppCenterService>[]) services;
        if (startFromApp) {
            AppCenter.start(application, appSecret, serviceClasses);
        } else {
            AppCenter.startFromLibrary(application, serviceClasses);
        }
    }

    /**
     * This is static, so it works without getInstance and goes straight to AppCenter.
     */
    public static void setUserId(String userId) {
        AppCenter.setUserId(userId);
    }

}
