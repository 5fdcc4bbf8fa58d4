/*
 * Handles the result of a WeChat authorization for a login dialog. On success it builds an API
 * client and hands the login call to the dialog. On denial or error it only shows a toast through
 * the dialog's context.
 */
package unnamed;

import com.example.raccoon.dialogwidget.wxapi.WXEntryActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class WxLoginCallback implements WXEntryActivity.AuthCallback {

    public final LoginDialogFragment dialog;

    public WxLoginCallback(LoginDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(SendAuth.Resp resp) {
        String code = resp.code;
        ApiClient.Builder builder = new ApiClient.Builder();
        builder.baseUrl(ServerConfig.baseUrl);
        RequestInterceptor converterFactory = RequestInterceptor.create();
        builder.converterFactories.add(converterFactory);
        RxCallAdapterFactory callAdapterFactory = RxCallAdapterFactory.create();
        builder.callAdapterFactories.add(callAdapterFactory);
        DialogApi loginService = builder.build().create(DialogApi.class);
        dialog.login(loginService, loginService.loginWechat(code));
    }

    @Override
    public void onDenied(String msg) {
        // Shows a fixed toast message; msg is ignored here.
        FrameWorkWidget.showToast(dialog.getContext(), "\u53d6\u6d88\u767b\u5f55");
    }

    @Override
    public void onError(String msg) {
        // Shows the SDK's error text directly as the toast.
        FrameWorkWidget.showToast(dialog.getContext(), msg);
    }

}
