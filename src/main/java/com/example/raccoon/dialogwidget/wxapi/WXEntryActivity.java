/*
 * Handles the SDK's login round trip. login stores the caller's AuthCallback in a static field and
 * sends an authorization request through the shared API from WxApiHolder. The SDK later launches
 * this blank activity, which passes its intent back to that API in onCreate or onNewIntent, and
 * the API then calls onReq or onResp. onResp routes the result to the stored callback by error
 * code, and both onReq and onResp clear the callback and finish, so each login is answered at most
 * once.
 */
package com.example.raccoon.dialogwidget.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import unnamed.WxApiHolder;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty view is enough, since the activity only relays intents and then closes.
        View view = new View(this);
        setContentView(view);
        WxApiHolder.getApi(this).handleIntent(getIntent(), this);

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // handleIntent reads getIntent(), so without setIntent it would process the first intent
        // again.
        setIntent(intent);
        WxApiHolder.getApi(this).handleIntent(getIntent(), this);
    }


    public interface AuthCallback {
        void onSuccess(SendAuth.Resp resp);

        void onDenied(String message);

        void onError(String message);
    }

    /**
     * Static so it outlives the activity between login and the response; a second login before a
     * response replaces the first callback.
     */
    public static AuthCallback callback;

    public static void login(Context context, AuthCallback cb) {
        callback = cb;
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        WxApiHolder.getApi(context).sendReq(req);
    }

    public final void onSessionEnd() {
    }

    @Override
    public void onReq(BaseReq baseReq) {
        onSessionEnd();
        callback = null;
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (callback != null) {
            // User cancel goes to onError, not onDenied. Codes not listed reach no callback, but
            // the callback is still cleared below.
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    callback.onSuccess((SendAuth.Resp) baseResp);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    callback.onError(baseResp.errStr);
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    callback.onDenied(baseResp.errStr);
                    break;
            }
        }
        callback = null;
        finish();
    }
}
