/*
 * Receives the result of a WeChat authorization started for account binding. On success it builds
 * an API client against the configured server and hands the bind request to the dialog, which runs
 * it through its login path. A denial or a failure only shows a toast on the dialog's context.
 */
package unnamed;

import com.example.raccoon.dialogwidget.wxapi.WXEntryActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class WxBindCallback implements WXEntryActivity.AuthCallback {

  /**
   * Supplies both the context for the toasts and the login method that runs the bind request.
   */
  public final BindWeChatDialog dialog;

  public WxBindCallback(BindWeChatDialog dialog) {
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
    // A new client is built on every successful authorization.
    DialogApi api = builder.build().create(DialogApi.class);
    // The authorization code is sent with the current auth token so the server binds this WeChat
    // account.
    dialog.login(api, api.bindWechat(ServerConfig.getHeaders(), code));
  }

  @Override
  public void onDenied(String message) {
    // A denial always shows a fixed message, while errors show the SDK's message unchanged.
    FrameWorkWidget.showToast(dialog.getContext(), "取消微信绑定");
  }

  @Override
  public void onError(String message) {
    FrameWorkWidget.showToast(dialog.getContext(), message);
  }
}
