/*
 * Lazily creates one process-wide WeChat IWXAPI and registers the app id on the first getApi call;
 * every later call returns that same instance.
 */
package unnamed;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxApiHolder {

    public static IWXAPI api;

    public static IWXAPI getApi(Context context) {
        if (api == null) {
            // Only the first caller's context reaches createWXAPI; contexts passed on later calls
            // are ignored.
            api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
            api.registerApp("YOUR_WECHAT_APP_ID");
        }
        return api;
    }

}
