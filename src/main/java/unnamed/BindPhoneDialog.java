/*
 * Phone-binding variant of the login dialog. bindViews reuses the parent layout, hiding the avatar
 * and setting a new title. onClick either requests a verification code, or checks the phone
 * number, the area code and the code in that order. Once all three are filled in, it builds an API
 * client and hands the bindPhone call to the inherited login method.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class BindPhoneDialog extends LoginDialogFragment implements View.OnClickListener
{
  @Override
  public void bindViews(View view)
  {
    super.bindViews(view);
    // Hides the avatar image (8 is View.GONE); the code row stays for the code that onClick sends.
    this.mHead.setVisibility(8);
    this.mTips.setText("绑定手机号");
  }

  @Override
  public void onClick(View view)
  {
    int id = view.getId();
    // A click on any view other than these two buttons does nothing.
    if (id != R.id.send_verification_code)
    {
      if (id == R.id.login)
      {
        // [0] = area code, [1] = phone number
        String[] phoneParts = getInputFields();
        // The number is checked before the area code, so a form with both fields empty reports
        // only the missing number.
        if (TextUtils.isEmpty(phoneParts[1]))
        {
          FrameWorkWidget.showToast(getContext(), "请填写手机号");
        }
        else if (TextUtils.isEmpty(phoneParts[0]))
        {
          FrameWorkWidget.showToast(getContext(), "请输入区号！中国大陆区号为86");
        }
        else
        {
          String text = this.mVerificationCode.getText().toString();
          if (TextUtils.isEmpty(text))
          {
            FrameWorkWidget.showToast(getContext(), "请输入验证码");
          }
          else
          {
            // A new client is built on every submit, and both factories are registered before
            // build() so the created DialogApi uses them.
            ApiClient.Builder builder = new ApiClient.Builder();
            builder.baseUrl(ServerConfig.baseUrl);
            RequestInterceptor requestInterceptor = RequestInterceptor.create();
            builder.converterFactories.add(requestInterceptor);
            RxCallAdapterFactory headerInterceptor = RxCallAdapterFactory.create();
            builder.callAdapterFactories.add(headerInterceptor);
            DialogApi api = builder.build().create(DialogApi.class);
            // login gets both the API and the pending bindPhone call, so the parent dialog runs
            // the request and handles its result.
            login(api, api.bindPhone(ServerConfig.getHeaders(), phoneParts[0], phoneParts[1], text));
          }
        }
      }
    }
    else
      sendVerificationCode();
  }
}
