package com.example.raccoon.dialogwidget.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;

import com.example.raccoon.dialogwidget.app.bean.LoginResp;
import com.example.raccoon.dialogwidget.app.db.LoginInfo;
import com.example.raccoon.dialogwidget.app.service.AccountUpdateService;
import com.example.raccoon.dialogwidget.stub.StubServers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.smssdk.SMSSDK;
import com.example.raccoon.dialogwidget.app.widgetbase.DialogActivity;
import com.example.raccoon.dialogwidget.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;


import unnamed.DialogHandle;
import unnamed.DialogHost;
import unnamed.InputDialog;
import unnamed.LogoutPresenter;
import unnamed.NickNamePresenter;
import unnamed.PayEntryCallbackImpl;
import unnamed.ServerConfig;
import unnamed.SettingsDialogActivity;

/** J20 account, J21 VIP and J24 refresh, against the sign-in and billing stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AccountJobsTest {

    @Before
    public void startServers() throws Exception {
        StubServers.start();
        ServerConfig.token = null;
    }

    /** Runs the main looper until the condition holds (background calls post their results there). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** The texts FrameWorkWidget.showToast sent so far. */
    static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        Application app = RuntimeEnvironment.getApplication();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("ACTION_TOAST_MESSAGE".equals(intent.getAction())) {
                texts.add(intent.getStringExtra("INTENT_KEY_TOAST_MSG"));
            }
        }
        return texts;
    }

    static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static <T extends Fragment> T host(FragmentActivity activity, T fragment) {
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** The login dialog's own path: code asked through SMSSDK, then login; returns the activity. */
    static FragmentActivity signIn(String phone) throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final SettingsDialogActivity login = host(activity, new SettingsDialogActivity());
        login.mCountryCode.setText("86");
        login.mPhoneNumber.setText(phone);
        login.mSendVerificationCode.performClick();
        await(() -> SMSSDK.receivedCode("86", phone) != null && login.mTips.getText().toString().contains("秒后重发"));
        login.mVerificationCode.setText(SMSSDK.receivedCode("86", phone));
        login.mLogin.performClick();
        await(activity::isFinishing);
        return activity;
    }

    @Test
    public void smsCodeLoginStoresLoginInfoAndTheTokenGoesOnTheNextCall() throws Exception {
        signIn("13700000001");
        LoginInfo info = LoginInfo.get();
        assertNotNull(info);
        assertEquals("13700000001", info.getPhone());
        assertFalse(info.getToken().isEmpty());
        assertTrue(toasts().contains("登录成功"));

        // the refresh is the next call: the backend knows the stored token
        Robolectric.buildService(AccountUpdateService.class).create().get()
                .onHandleIntent(new Intent("ACTION_CLICK_UPDATE"));
        assertTrue(toasts().contains("账户信息已更新"));
        assertEquals(info.getToken(), LoginInfo.get().getToken());
    }

    @Test
    public void aWrongSmsCodeIsRefusedAndNothingIsStored() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SettingsDialogActivity login = host(activity, new SettingsDialogActivity());
        login.mCountryCode.setText("86");
        login.mPhoneNumber.setText("13700000002");
        login.mSendVerificationCode.performClick();
        await(() -> SMSSDK.receivedCode("86", "13700000002") != null);
        String wrong = SMSSDK.receivedCode("86", "13700000002").equals("000000") ? "000001" : "000000";
        login.mVerificationCode.setText(wrong);
        login.mLogin.performClick();
        await(() -> toasts().contains("登录失败（验证码错误）"));
        assertNull(LoginInfo.get());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void expiredTokenOnRefreshLogsOut() throws Exception {
        LoginResp resp = new com.google.gson.Gson().fromJson(
                "{\"code\":0,\"msg\":\"\",\"data\":{\"userId\":\"1\",\"userNick\":\"x\",\"token\":\"unknown\",\"vipExpiryDate\":\"0\"}}",
                LoginResp.class);
        LoginInfo.cache(resp);
        Robolectric.buildService(AccountUpdateService.class).create().get()
                .onHandleIntent(new Intent("ACTION_FORCE_UPDATE"));
        assertNull(LoginInfo.get());
        assertEquals("", ServerConfig.token);
        assertTrue(toasts().contains("登录过期，请重新登录"));
    }

    @Test
    public void nicknameChangeReachesTheServer() throws Exception {
        FragmentActivity activity = signIn("13700000003");
        InputDialog dialog = new NickNamePresenter(activity).show();
        assertEquals(LoginInfo.get().getUserNick(), dialog.inputField.getText().toString());
        dialog.inputField.setText("小浣熊");
        dialog.positiveButton.performClick();
        await(() -> toasts().contains("昵称修改成功"));
        assertEquals("小浣熊", LoginInfo.get().getUserNick());

        // the server's own record, read back by the refresh
        ServerConfig.token = null;
        Robolectric.buildService(AccountUpdateService.class).create().get()
                .onHandleIntent(new Intent("ACTION_CLICK_UPDATE"));
        assertEquals("小浣熊", LoginInfo.get().getUserNick());
    }

    @Test
    public void accountDeletionNeedsFiveConfirmsThenReachesTheServer() throws Exception {
        FragmentActivity activity = signIn("13700000004");
        String token = LoginInfo.get().getToken();
        LogoutPresenter presenter = new LogoutPresenter(activity);
        DialogHandle dialog = presenter.show();
        ShadowLooper.idleMainLooper();
        for (int press = 1; press <= 4; press++) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertEquals("再点" + (5 - press) + "次确认注销", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        }
        ShadowLooper.idleMainLooper();
        assertNotNull(LoginInfo.get());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> toasts().contains("账户已删除"));
        assertNull(LoginInfo.get());

        // the server no longer knows the token
        ServerConfig.token = token;
        LoginInfo.cache(new com.google.gson.Gson().fromJson("{\"code\":0,\"data\":{\"token\":\"" + token
                + "\",\"vipExpiryDate\":\"0\"}}", LoginResp.class));
        Robolectric.buildService(AccountUpdateService.class).create().get()
                .onHandleIntent(new Intent("ACTION_CLICK_UPDATE"));
        assertNull(LoginInfo.get());
    }

    @Test
    public void activationCodeAndPaymentsComeBackUnpaidAndNothingUnlocks() throws Exception {
        FragmentActivity activity = signIn("13700000005");
        DialogHost vip = host(activity, new DialogHost());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearStartedServices();

        // a code without the prefix never leaves the dialog
        InputDialog dialog = vip.showActivationDialog();
        dialog.inputField.setText("abc");
        dialog.positiveButton.performClick();
        assertTrue(toasts().contains("激活码无效"));
        assertTrue(dialog.dialog.isShowing());
        // the billing stand-in refuses every code
        dialog.inputField.setText("vip-2026");
        dialog.positiveButton.performClick();
        await(() -> toasts().stream().filter("激活码无效"::equals).count() == 2);

        // Alipay: the PayTask stand-in answers unpaid, so no account refresh starts
        vip.payWithAlipay(DialogHost.ORDER_TYPE);
        await(() -> toasts().contains("支付未完成"));
        // WeChat Pay: the order is made, WeChat is not installed here
        vip.payWithWechat(DialogHost.ORDER_TYPE);
        await(() -> toasts().contains("无法打开微信支付，请确认已安装微信"));

        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            assertFalse(AccountUpdateService.class.getName().equals(started.getComponent().getClassName()));
        }
        assertEquals("0", LoginInfo.get().getVipExpiryDate());
    }

    @Test
    public void weChatPayCancelOrErrorOnlyToasts() {
        Application app = RuntimeEnvironment.getApplication();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DialogHost vip = host(activity, new DialogHost());
        WXPayEntryActivity.payCallback = new PayEntryCallbackImpl(vip);
        shadowOf(app).clearStartedServices();
        int[] codes = {-2, -1};
        for (int code : codes) {
            PayResp resp = new PayResp();
            resp.errCode = code;
            resp.errStr = "签名错误";
            WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
            entry.onResp(resp);
            assertTrue(entry.isFinishing());
        }
        assertTrue(toasts().contains("支付取消！"));
        assertTrue(toasts().contains("-1  签名错误"));
        // the toast broadcast reaches FrameWorkWidget, which starts CoreService; no account refresh starts
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            assertFalse(AccountUpdateService.class.getName().equals(started.getComponent().getClassName()));
        }
    }
}
