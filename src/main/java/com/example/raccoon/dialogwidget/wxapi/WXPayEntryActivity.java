/*
 * Receives payment results from the SDK. The blank activity hands its launch intent to the shared
 * API from WxApiHolder, which calls back into onResp. For pay responses, onResp shows a toast
 * through FrameWorkWidget and, on success, also starts AccountUpdateService; every response then
 * finishes the activity.
 */
package com.example.raccoon.dialogwidget.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.raccoon.dialogwidget.app.service.AccountUpdateService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import unnamed.PayEntryCallbackImpl;
import unnamed.WxApiHolder;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    public interface PayCallback {
    }

    /**
     * onResp casts this to PayEntryCallbackImpl and takes the context from its presenter, so it
     * must be set that way before a pay response arrives.
     */
    public static PayCallback payCallback;

    /**
     * Shared by onCreate and onNewIntent so both hand the current intent to the API the same way.
     */
    public final void handleWxIntent() {
        WxApiHolder.getApi(this).handleIntent(getIntent(), this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = new View(this);
        setContentView(view);
        handleWxIntent();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // handleWxIntent reads getIntent(), so the new intent must replace the old one first.
        setIntent(intent);
        handleWxIntent();
    }

    @Override
    public void onReq(BaseReq req) {}

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type show nothing but still finish the activity.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {

            switch (resp.errCode){
                case 0: //支付成功
                    FrameWorkWidget.showToast(((PayEntryCallbackImpl) payCallback).presenter.getContext(), "支付成功，感谢你的支持！");
                    // ACTION_CLICK_UPDATE asks the account service to refresh once payment has
                    // succeeded.
                    AccountUpdateService.start(((PayEntryCallbackImpl) payCallback).presenter.getContext(), "ACTION_CLICK_UPDATE");
                    break;
                case -1: //错误
                    FrameWorkWidget.showToast(((PayEntryCallbackImpl) payCallback).presenter.getContext(), resp.errCode + "  " + resp.errStr);
                    break;
                case -2: //用户取消
                    FrameWorkWidget.showToast(((PayEntryCallbackImpl) payCallback).presenter.getContext(), "支付取消！");
                    break;
                default:
                    break;
            }
        }
        finish();
    }

}
