/*
 * Builds a vertical list of three buttons, each starting one route with ORDER_TYPE: an activation
 * code dialog, a WeChat order or an Alipay order. Both payment routes create the order from the IO
 * scheduler and deliver on the main thread. WeChat hands a PayReq to the WeChat app and registers
 * a static callback for the result, while Alipay pays inside the map chain and reports to
 * PaymentResultObserver.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;


import com.example.raccoon.dialogwidget.app.bean.WxPayParam;
import com.example.raccoon.dialogwidget.wxapi.WXPayEntryActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Map;

/**
 * The VIP page: an activation code, a WeChat Pay order or an Alipay order. Each path ends in an
 * account refresh (AccountUpdateService), which alone can move the VIP expiry.
 */
public class DialogHost extends BaseDialogFragment {
    /** The order type sent to the backend's order endpoints. */
    public static final String ORDER_TYPE = "1";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        addButton(layout, "使用激活码", v -> showActivationDialog());
        addButton(layout, "微信支付", v -> payWithWechat(ORDER_TYPE));
        addButton(layout, "支付宝支付", v -> payWithAlipay(ORDER_TYPE));
        return layout;
    }

    /**
     * Buttons use the layout's context and are appended in call order, so the order of the
     * addButton calls is the order on screen.
     */
    private static void addButton(LinearLayout layout, String text, View.OnClickListener listener) {
        Button button = new Button(layout.getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        layout.addView(button);
    }

    /** The code input; its neutral button fills in the code kept for this device. */
    public InputDialog showActivationDialog() {
        // Button texts go into params before show, and the returned dialog gives the caller a
        // handle on it.
        InputDialog dialog = new InputDialog(getContext());
        dialog.params.mTitle = "使用激活码";
        dialog.params.mPositiveButtonText = "确定";
        dialog.params.mNegativeButtonText = "取消";
        dialog.params.mNeutralButtonText = "粘贴";
        dialog.listener = new ActivationListener(this);
        dialog.show();
        return dialog;
    }

    /** Creates the order on the backend and hands it to WeChat; WXPayEntryActivity gets the result. */
    public void payWithWechat(String type) {
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        // Not cancelable, so it stays up until onError or onComplete dismisses it; onNext leaves
        // it open.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在创建订单...");
        // Stored in a static field before the request, so it is in place when WeChat returns to
        // WXPayEntryActivity; a later call replaces it.
        WXPayEntryActivity.payCallback = new PayEntryCallbackImpl(this);
        ServerConfig.createApi().createWechatPayOrder(ServerConfig.getHeaders(), type)
                .subscribeOn(SchedulerHolder.ioScheduler)
                .map(new PayOrderResponseMapper(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs on the subscribing thread before the request starts, so
                        // the dialog appears right away.
                        progressDialog.show();
                    }

                    @Override
                    public void onNext(Object o) {
                        // PayOrderResponseMapper emits the pay parameters typed as Object, so this
                        // cast depends on what that mapper returns.
                        WxPayParam param = (WxPayParam) o;
                        PayReq req = new PayReq();
                        req.appId = param.getAppid();
                        req.partnerId = param.getPartnerid();
                        req.prepayId = param.getPrepayid();
                        req.packageValue = param.getPackageValue();
                        req.nonceStr = param.getNoncestr();
                        req.timeStamp = param.getTimestamp();
                        req.sign = param.getSign();
                        // If sendReq returns false, the user gets the install hint toast, and
                        // onComplete still closes the progress dialog.
                        if (!WxApiHolder.getApi(getContext()).sendReq(req)) {
                            FrameWorkWidget.showToast(getContext(), "无法打开微信支付，请确认已安装微信");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                        FrameWorkWidget.showToast(getContext(), e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        progressDialog.dismiss();
                    }
                });
    }

    /** Creates the order on the backend and pays it through Alipay on the IO thread. */
    @SuppressWarnings("unchecked")
    public void payWithAlipay(String type) {
        // This method never shows or dismisses the dialog itself; it only passes it to
        // PaymentResultObserver.
        ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在支付...");
        // All three map steps run on the IO scheduler because observeOn comes after them; moving
        // observeOn earlier would run the payment step on the main thread.
        ServerConfig.createApi().createAlipayOrder(ServerConfig.getHeaders(), type)
                .subscribeOn(SchedulerHolder.ioScheduler)
                .map(new BaseRespExtractor(null))
                .map(new AlipayPayHandler(this))
                .map(result -> (Map<String, String>) result)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PaymentResultObserver(this, progressDialog));
    }
}
