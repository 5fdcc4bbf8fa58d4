/*
 * Runs a sign-in dialog with two paths. On the phone path, sendVerificationCode registers the SMS
 * handler and asks the SDK for a code; when the SDK reports success, eventHandler starts two
 * one-second countdowns, one for the tip text and one for the send button. Tapping login checks
 * the fields, builds a fresh API client and calls login, which checks the response, caches the
 * login info and fetches the avatar on the IO scheduler, then reports on the main thread. The
 * WeChat path hands a WxLoginCallback to WXEntryActivity. onDestroy releases the stored
 * subscription and unregisters the SMS handler.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.bean.LoginResp;
import com.example.raccoon.dialogwidget.app.db.LoginInfo;
import com.example.raccoon.dialogwidget.app.utils.MD5Utils;
import com.example.raccoon.dialogwidget.wxapi.WXEntryActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Dialog for signing in with a phone number and SMS code, or through WeChat by tapping the head
 * image. A successful sign-in refreshes all widgets and finishes the host activity.
 */
public class LoginDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    public static final int TYPE_DEFAULT = 0;

    public AppCompatButton mLogin;
    public AppCompatButton mSendVerificationCode;
    public ImageView mHead;
    public EditText mCountryCode;
    public EditText mPhoneNumber;
    public EditText mVerificationCode;
    public LinearLayout mPhoneLayout;
    public LinearLayout mCodeLayout;
    public TextView mTips;
    public Disposable disposable;
    /**
     * Created in onSubscribe of login and dismissed by onError or onComplete; it stays null until
     * the first login attempt.
     */
    public ProgressDialog progressDialog;

    /**
     * Countdown length in seconds, shared by both countdown chains and passed to RemainingDays.
     */
    private static final int DURATION = 30;

    /**
     * SMSSDK callback for code requests; it ignores every other event type.
     */
    public EventHandler eventHandler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            Log.i("TAG", "afterEvent: " + event + "  " + result);
            // Only a completed code request starts the countdowns. Other results for the same
            // event go to the toast branch, and other events are ignored.
            if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE && result == SMSSDK.RESULT_COMPLETE) {
                //发送成功，开启循环任务
                TimeUnit unit = TimeUnit.SECONDS;
                Scheduler scheduler = SchedulerHolder.computationScheduler;
                // unit is a constant, so only the scheduler check can fail, and only if the shared
                // computation scheduler is null.
                Objects.requireNonNull(unit, "unit is null");
                Objects.requireNonNull(scheduler, "scheduler is null");
                // 每秒发射一次，共 DURATION + 1 次
                TimerObservable interval = new TimerObservable(0L, 1L, unit, scheduler);
                // 31 ticks starting at once, one per second: ticks 0..30 map to 30..0, so the tip
                // runs from "(30)" down to "(0)".
                long count = DURATION + 1;
                // With DURATION fixed at 30 this never throws.
                if (count < 0L) {
                    throw new IllegalArgumentException("count >= 0 required but it was " + count);
                }
                // Each tick n becomes DURATION - n and then the tip text; for example, tick 5
                // gives "(25)秒后重发". observeOn moves delivery to the main thread before setText
                // runs.
                Observable<String> countdown = new ObservableTake<>(interval, count)
                        .subscribeOn(SchedulerHolder.ioScheduler)
                        .map((Function<Long, Long>) aLong -> DURATION - aLong)
                        .map((Function<Long, String>) aLong -> String.format("(%s)秒后重发", aLong))
                        .observeOn(AndroidSchedulers.mainThread());
                // The try covers both subscribe calls. A failure while subscribing is handled by
                // the catch blocks below, not by the observers.
                try {
                    // On error only the send button text changes to "重新发送"; the tip keeps its last
                    // countdown text.
                    countdown.subscribe(new LambdaObserver<>(text -> mTips.setText(text),
                            throwable -> mSendVerificationCode.setText("重新发送"), Functions.EMPTY_ACTION));
                    // The send button counts down on its own chain, "重新发送(30s)" to "(0s)", and can't be
                    // tapped until TextViewObserver re-enables it (views change on the main thread only);
                    // onDestroy disposes its subscription.
                    new ObservableTake<>(interval, count)
                            .subscribeOn(SchedulerHolder.ioScheduler)
                            .map(new RemainingDays(LoginDialogFragment.this, DURATION))
                            .map(new ResendCountdownFormatter(LoginDialogFragment.this))
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(text -> mSendVerificationCode.setEnabled(false))
                            .subscribe(new TextViewObserver(LoginDialogFragment.this));
                } catch (NullPointerException e) {
                    // NullPointerExceptions from subscribe pass through unchanged, so the wrapping
                    // below applies only to other errors.
                    throw e;
                } catch (Throwable e) {
                    RxPlugins.throwIfFatal(e);
                    RxPlugins.onError(e);
                    // Fatal errors are rethrown by throwIfFatal. Other errors are reported to
                    // RxPlugins, then thrown as an NPE carrying the real error as cause, because
                    // subscribe may only throw NPE.
                    NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
                    npe.initCause(e);
                    throw npe;
                }
            } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                // A failed code request shows data's text as a toast.
                FrameWorkWidget.showToast(getContext(), data.toString());
            }
        }
    };

    @Override
    public View createContentView(LayoutInflater inflater) {
        // Inflated with a null parent, so the view is not attached and layout params on the XML
        // root are not applied.
        return inflater.inflate(R.layout.activity_settings_dialog, null);
    }

    @Override
    public void bindViews(View view) {
        // Every clickable view sends its clicks to onClick, which switches on the view id.
        mLogin = view.findViewById(R.id.login);
        mLogin.setOnClickListener(this);
        mSendVerificationCode = view.findViewById(R.id.send_verification_code);
        mSendVerificationCode.setOnClickListener(this);
        mHead = view.findViewById(R.id.head);
        mHead.setOnClickListener(this);
        mCountryCode = view.findViewById(R.id.country_code);
        mPhoneNumber = view.findViewById(R.id.phone_number);
        mTips = view.findViewById(R.id.tip);
        mVerificationCode = view.findViewById(R.id.verification_code);
        mCodeLayout = view.findViewById(R.id.verification_code_layout);
        mPhoneLayout = view.findViewById(R.id.phone_layout);
        // Restores the phone number last saved by sending a code or signing in.
        SharedPreferences preferences = getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
        // Falls back to an empty string when no number was saved.
        mPhoneNumber.setText(preferences.getString("phone", ""));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the same layout as createContentView and binds it here.
        View inflate = inflater.inflate(R.layout.activity_settings_dialog, null);
        bindViews(inflate);
        return inflate;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head:
                // Tapping the head image starts the WeChat path, and WxLoginCallback is given this
                // fragment to report back to.
                WXEntryActivity.login(getContext(), new WxLoginCallback(this));
                break;
            case R.id.login:
                // Fields are checked in order: phone, then country code, then SMS code. The first
                // empty one shows a toast and stops.
                String[] input = getInputFields();
                String phone = input[1];
                if (TextUtils.isEmpty(phone)) {
                    FrameWorkWidget.showToast(getContext(), "请填写手机号");
                    return;
                }
                String code = input[0];
                if (TextUtils.isEmpty(code)) {
                    FrameWorkWidget.showToast(getContext(), "请输入区号！中国大陆区号为86");
                    return;
                }
                String sms = mVerificationCode.getText().toString();
                if (TextUtils.isEmpty(sms)) {
                    FrameWorkWidget.showToast(getContext(), "请输入验证码");
                    return;
                }
                // Saved before the request, so the number is kept even if sign-in fails.
                SharedPreferences.Editor edit = getContext().getSharedPreferences("config", Context.MODE_PRIVATE).edit();
                edit.putString("phone", phone);
                edit.apply();
                // A new client is built on each tap, pointed at ServerConfig.baseUrl, with the
                // interceptor added as a converter factory and the Rx adapter added for Observable
                // results.
                ApiClient.Builder builder = new ApiClient.Builder();
                builder.baseUrl(ServerConfig.baseUrl);
                RequestInterceptor interceptor = RequestInterceptor.create();
                builder.converterFactories.add(interceptor);
                RxCallAdapterFactory logger = RxCallAdapterFactory.create();
                builder.callAdapterFactories.add(logger);
                DialogApi api = builder.build()
                        .create(DialogApi.class);
                // The observable is only built here; login subscribes to it and runs it on the IO
                // scheduler.
                Observable<ApiResponse<LoginResp>> observable = api.login(code, phone, sms);
                login(api, observable);
                break;
            case R.id.send_verification_code:
                sendVerificationCode();
                break;
            default:
        }
    }

    /**
     * 发送验证码到手机短信
     */
    public void sendVerificationCode() {
        // Registered before the input checks, so it is registered even when no code is sent.
        // onDestroy unregisters it.
        SMSSDK.registerEventHandler(eventHandler);
        String[] input = getInputFields();
        String phone = input[1];
        if (TextUtils.isEmpty(phone)) {
            FrameWorkWidget.showToast(getContext(), "请填写手机号");
            return;
        }
        String code = input[0];
        if (TextUtils.isEmpty(code)) {
            FrameWorkWidget.showToast(getContext(), "请输入区号！中国大陆区号为86");
            return;
        }
        // The phone is saved only after a code was actually requested.
        SMSSDK.getVerificationCode(code, phone);
        SharedPreferences.Editor edit = getContext().getSharedPreferences("config", Context.MODE_PRIVATE).edit();
        edit.putString("phone", phone);
        edit.apply();
    }

    /**
     * 输入的 区号和手机号
     *
     * @return 区号和手机号
     */
    public String[] getInputFields() {
        // Index 0 is the country code and index 1 is the phone number.
        return new String[]{mCountryCode.getText().toString(), mPhoneNumber.getText().toString()};
    }

    /**
     * 登录
     */
    public void login(DialogApi api, Observable<ApiResponse<LoginResp>> observable) {
        // Both map steps run on the IO scheduler set by subscribeOn; only the Observer callbacks
        // are moved to the main thread.
        observable
                .subscribeOn(SchedulerHolder.ioScheduler)
                .map(new Function<ApiResponse<LoginResp>, LoginResp>() {
                    @Override
                    public LoginResp apply(ApiResponse<LoginResp> loginRespApiResponse) throws Throwable {
                        // Success needs HTTP 200, a body and body code 0. A non-zero code fails
                        // with the server's msg. Anything else, including a 200 with no body,
                        // fails with errorBody.
                        int status = loginRespApiResponse.rawResponse.statusCode;
                        if (status == 200) {
                            LoginResp body = loginRespApiResponse.body;
                            if (body != null) {
                                if (body.getCode() == 0) {
                                    // Cached before the next step, which reads LoginInfo.get() for
                                    // the avatar URL.
                                    LoginInfo.cache(body);
                                    return body;
                                } else {
                                    // Thrown inside map, so it ends the chain and reaches onError,
                                    // whose toast shows this message.
                                    throw new RuntimeException(String.format("登录失败（%s）", body.getMsg()));
                                }
                            }
                        }
                        // This covers both a non-200 status and a 200 with no body, and it reaches
                        // onError the same way as the case above.
                        throw new ResponseException(loginRespApiResponse.errorBody);
                    }
                }).map(new Function<LoginResp, LoginResp>() {
                    @Override
                    public LoginResp apply(LoginResp loginResp) throws Throwable {
                        // Runs on the IO thread, so the blocking execute() below does not stall
                        // the UI. A failed avatar download still lets sign-in succeed.
                        LoginInfo loginInfo = LoginInfo.get();
                        // An empty or missing URL skips the avatar step entirely.
                        String wxHeadImgUrl = loginInfo.getWxHeadImgUrl();
                        if (!TextUtils.isEmpty(wxHeadImgUrl)) {
                            String encryptionMD5 = MD5Utils.encryptionMD5(wxHeadImgUrl.getBytes());
                            // The avatar file is named by the MD5 of its URL. The old file is
                            // deleted first, so a failed download leaves no outdated image.
                            File file = new File(AppPaths.headDir, encryptionMD5);
                            if (file.exists()) {
                                file.delete();
                            }
                            try {
                                ApiResponse<ResponseBody> download = api.downloadFile(wxHeadImgUrl).execute();
                                if (download.rawResponse.statusCode == 200) {
                                    ResponseBody body = download.body;
                                    if (body != null) {
                                        Bitmap bitmap = BitmapFactory.decodeStream(body.byteStream());
                                        // Stored as JPEG at quality 80 and kept in memory under the
                                        // same MD5 key.
                                        BitmapSaver.save(bitmap, new File(AppPaths.headDir, encryptionMD5), Bitmap.CompressFormat.JPEG, 80);
                                        ImageCache.bitmapCache.put(encryptionMD5, bitmap);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The response is returned unchanged, so the avatar work only adds side
                        // effects.
                        return loginResp;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Not cancelable, so the user cannot dismiss it while the request runs.
                        // onError or onComplete dismisses it.
                        progressDialog = new ProgressDialog(getContext());
                        progressDialog.setCancelable(false);
                        progressDialog.setMessage("登录中...");
                        progressDialog.show();
                    }

                    @Override
                    public void onNext(LoginResp loginResp) {
                        // Shows the server's message, refreshes all widgets, and then closes the
                        // task with RESULT_OK for the caller.
                        FrameWorkWidget.showToast(getContext(), loginResp.getMsg());
                        FrameWorkWidget.updateAllWidgets(getContext());
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finishAndRemoveTask();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Dismisses the dialog opened in onSubscribe before showing the error.
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        // Shows the message of whichever step failed: the server's msg, the
                        // error-body exception, or an error from the request itself.
                        FrameWorkWidget.showToast(getContext(), e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Disposed only when a subscription was stored in the field.
        if (disposable != null) {
            disposable.dispose();
        }
        // Stops SMS callbacks from touching this fragment's views after it is destroyed.
        SMSSDK.unregisterEventHandler(eventHandler);
        // The parent's onDestroy runs last, after both releases.
        super.onDestroy();
    }

    @Override
    public void initData() {
    }

}
