/*
 * Robolectric tests for the WeChat login entry activity. login stores the caller's callback in the
 * static WXEntryActivity.callback and sends the request through WxApiHolder's single API object.
 * onResp later routes the SDK's answer to that callback by error code, clears it and finishes.
 * Because the callback is static, each case sets it again before building the activity.
 */
package com.example.raccoon.dialogwidget.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import unnamed.WxApiHolder;

/** WeChat login through the served WeChat SDK, and the auth answer's dispatch. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WXEntryActivityTest {

    /**
     * Records every callback as one string such as "success c0de", so a single list comparison
     * checks both which method ran and that it ran only once.
     */
    static class Recorder implements WXEntryActivity.AuthCallback {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onSuccess(SendAuth.Resp resp) {
            calls.add("success " + resp.code);
        }

        @Override
        public void onDenied(String message) {
            calls.add("denied " + message);
        }

        @Override
        public void onError(String message) {
            calls.add("error " + message);
        }
    }

    /**
     * Builds an auth response with the given error code, auth code and error text.
     */
    private static SendAuth.Resp resp(int errCode, String code, String errStr) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.errStr = errStr;
        return resp;
    }

    @Test
    public void loginAsksTheSdkWhichReportsWeChatMissing() {
        Recorder recorder = new Recorder();
        WXEntryActivity.login(RuntimeEnvironment.getApplication(), recorder);
        // the request goes to the SDK's api, made once; WeChat is not installed, so nothing answers
        assertSame(WxApiHolder.api, WxApiHolder.getApi(RuntimeEnvironment.getApplication()));
        // The test environment has no WeChat installed, so the request gets no answer and the
        // recorder stays empty.
        assertTrue(!WxApiHolder.api.isWXAppInstalled());
        assertSame(recorder, WXEntryActivity.callback);
        assertTrue(recorder.calls.isEmpty());
    }

    @Test
    public void authAnswersReachTheCallbackOnceAndFinish() {
        // Expected mapping: ERR_OK calls onSuccess with the auth code, ERR_USER_CANCEL calls
        // onError with errStr, and ERR_AUTH_DENIED calls onDenied with errStr.
        int[] codes = {BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_AUTH_DENIED};
        String[] expected = {"success c0de", "error 取消", "denied 拒绝"};
        String[] errStrs = {null, "取消", "拒绝"};
        for (int i = 0; i < codes.length; i++) {
            Recorder recorder = new Recorder();
            WXEntryActivity.callback = recorder;
            WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
            activity.onResp(resp(codes[i], "c0de", errStrs[i]));
            assertEquals(List.of(expected[i]), recorder.calls);
            // onResp clears the static callback, so a later answer cannot reach this recorder
            // again.
            assertNull(WXEntryActivity.callback);
            assertTrue(activity.isFinishing());
        }
    }
}
