package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Plain billing stand-in for the Alipay SDK's PayTask (not served). There is no Alipay here, so
 * every payment comes back unpaid: resultStatus is never "9000".
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Result keys as the callers read them: resultStatus, result, memo. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        // Both arguments are ignored, whereas the real payV2 runs the payment flow.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "支付未完成");
        return result;
    }
}
