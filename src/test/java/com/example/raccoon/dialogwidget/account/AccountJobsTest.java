/*
 * Drives the account features end to end under Robolectric, against local stub servers started
 * before each case. Helpers click through the real settings screen: the account entry shows a
 * prompt when signed out, or an action list when signed in. The activities those clicks start are
 * built from their recorded intents and kept in a map so they can be destroyed afterwards. Sign-in
 * types the code the SMS stub received, and background results are reached by running the main
 * looper until a condition holds.
 */
package com.example.raccoon.dialogwidget.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceFragmentCompat;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.SettingsActivity;
import com.example.raccoon.dialogwidget.app.bean.LoginResp;
import com.example.raccoon.dialogwidget.app.db.LoginInfo;
import com.example.raccoon.dialogwidget.app.service.AccountUpdateService;
import com.example.raccoon.dialogwidget.stub.StubServers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import cn.smssdk.SMSSDK;
import com.example.raccoon.dialogwidget.app.widgetbase.DialogActivity;
import com.example.raccoon.dialogwidget.wxapi.WXEntryActivity;
import com.example.raccoon.dialogwidget.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import unnamed.AccountMenu;
import unnamed.BindPhoneDialog;
import unnamed.ServerConfig;
import unnamed.LoginDialogFragment;
import unnamed.WxBindCallback;

/** Account, VIP and refresh, against the sign-in and billing stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AccountJobsTest {

    @Before
    public void startServers() throws Exception {
        StubServers.start();
        // The token is static, so it is cleared for each case to keep a previous case's sign-in
        // from reaching this case's calls.
        ServerConfig.token = null;
    }

    /** Closes the dialogs a case left open, as the system does: each unregisters its SMS handler,
     *  which later sign-ins' codes would otherwise reach, starting countdowns in a stale window. */
    @After
    public void closeDialogs() {
        for (ActivityController<?> controller : running.values()) {
            controller.pause().stop().destroy();
        }
        running.clear();
    }

    /** Runs the main looper until the condition holds (background calls post their results there). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // The 10 s deadline is wall-clock time. Each pass runs what is queued on the main looper,
        // then sleeps 20 ms so background threads can progress; a condition met after three passes
        // costs about 60 ms.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            // Once the deadline passes, the assertion fails the case instead of looping forever.
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** The texts FrameWorkWidget.showToast sent so far. */
    static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        Application app = RuntimeEnvironment.getApplication();
        // The shadow keeps every broadcast sent during the case, so the list holds all toasts so
        // far, not just new ones; the counts in later cases rely on this.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("ACTION_TOAST_MESSAGE".equals(intent.getAction())) {
                texts.add(intent.getStringExtra("INTENT_KEY_TOAST_MSG"));
            }
        }
        return texts;
    }

    /**
     * Depth-first search of a view tree: it returns the view itself if it is a ListView, otherwise
     * the first ListView found among its children in order, or null.
     */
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

    /** Opens the settings screen and clicks its entry of that key, as a user does. */
    public static void clickSettingsEntry(String key) {
        // the screen's icons are asked of this machine, where nothing listens
        System.setProperty("dialogwidget.host.image.coolapk.com", "http://127.0.0.1:9");
        System.setProperty("dialogwidget.host.pp.myapp.com", "http://127.0.0.1:9");
        // setup runs the activity through create, start and resume, so its preference fragment is
        // attached before it is looked up.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ((PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.settings_layout))
                .findPreference(key).performClick();
    }

    /** Clicks the settings screen's account entry and returns the dialog it shows. */
    static AlertDialog accountEntry() {
        clickSettingsEntry("account");
        // Idling runs anything the click queued, so the dialog is shown before the latest one is
        // read.
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The activities the clicks started, kept so that a finished one is destroyed as the system does. */
    private static final Map<Activity, ActivityController<?>> running = new HashMap<>();

    /** The activity the last click started, run as the app runs it. */
    static FragmentActivity started(Class<? extends FragmentActivity> type) {
        ShadowLooper.idleMainLooper();
        // Each call consumes the next recorded start, so two clicks followed by two calls return
        // their activities in click order.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<? extends FragmentActivity> controller = Robolectric.buildActivity(type, opened).setup();
        running.put(controller.get(), controller);
        return controller.get();
    }

    /** Signed out, the entry prompts; its 登录 opens the login dialog in DialogActivity. */
    static LoginDialogFragment openLogin() {
        AlertDialog prompt = accountEntry();
        assertEquals("未登录", shadowOf(prompt).getTitle().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog is the fragment placed in the activity's fullscreen container.
        return (LoginDialogFragment) started(DialogActivity.class).getSupportFragmentManager()
                .findFragmentById(R.id.fullscreen_content);
    }

    /** Signed in, the entry lists the account actions; picks the one at index. */
    static void accountAction(int index) {
        ListView items = listIn(accountEntry().getWindow().getDecorView());
        // The list must show exactly the items of AccountMenu. The cases use index 0 for the
        // nickname, 1 for phone binding, 2 for WeChat binding, 3 for VIP and 4 for deletion.
        assertEquals(AccountMenu.ITEMS.length, items.getAdapter().getCount());
        shadowOf(items).performItemClick(index);
        ShadowLooper.idleMainLooper();
    }

    /** The login dialog's own path: code asked through SMSSDK, then login. */
    static void signIn(LoginDialogFragment login, String phone) throws Exception {
        login.mCountryCode.setText("86");
        login.mPhoneNumber.setText(phone);
        login.mSendVerificationCode.performClick();
        // Waits until the stub holds a code for this number and both the tip and the button show
        // the resend countdown. The button text must be 重新发送 followed by a count of seconds in
        // parentheses.
        await(() -> SMSSDK.receivedCode("86", phone) != null && login.mTips.getText().toString().contains("秒后重发")
                && login.mSendVerificationCode.getText().toString().matches("重新发送\\(\\d+s\\)"));
        // while the button counts down it can't be tapped
        assertFalse(login.mSendVerificationCode.isEnabled());
        login.mVerificationCode.setText(SMSSDK.receivedCode("86", phone));
        login.mLogin.performClick();
        // A successful login finishes the dialog's activity.
        await(login.getActivity()::isFinishing);
        // the system then destroys it: the dialog's onDestroy stops the resend countdown, which
        // would otherwise lay the window out again every second into later tests
        running.remove(login.getActivity()).pause().stop().destroy();
    }

    /** Signs in as a user does: the settings entry's login dialog, with the code the SMS stand-in received. */
    public static void signIn(String phone) throws Exception {
        StubServers.start();
        signIn(openLogin(), phone);
    }

    static void refresh() {
        // onHandleIntent is called directly on the test thread, so the refresh has finished and
        // its toasts and stored changes are visible when this returns.
        Robolectric.buildService(AccountUpdateService.class).create().get()
                .onHandleIntent(new Intent("ACTION_CLICK_UPDATE"));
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
        refresh();
        assertTrue(toasts().contains("账户信息已更新"));
        // The refresh succeeded and left the stored token unchanged.
        assertEquals(info.getToken(), LoginInfo.get().getToken());
    }

    @Test
    public void aSecondSignInUsesTheSecondToken() throws Exception {
        // Both dialogs are opened while signed out, so each shows the login prompt. They then sign
        // in one after the other, and the later sign-in must replace the stored account.
        LoginDialogFragment first = openLogin();
        LoginDialogFragment second = openLogin();
        signIn(first, "13700000007");
        refresh();
        signIn(second, "13700000008");
        refresh();
        assertEquals("13700000008", LoginInfo.get().getPhone());
    }

    @Test
    public void aWrongSmsCodeIsRefusedAndNothingIsStored() throws Exception {
        LoginDialogFragment login = openLogin();
        login.mCountryCode.setText("86");
        login.mPhoneNumber.setText("13700000002");
        login.mSendVerificationCode.performClick();
        await(() -> SMSSDK.receivedCode("86", "13700000002") != null);
        // Picks a code that cannot match: 000001 if the received code is 000000, otherwise 000000.
        String wrong = SMSSDK.receivedCode("86", "13700000002").equals("000000") ? "000001" : "000000";
        login.mVerificationCode.setText(wrong);
        login.mLogin.performClick();
        await(() -> toasts().contains("登录失败（验证码错误）"));
        // The refused login stores nothing and leaves the dialog open for another try.
        assertNull(LoginInfo.get());
        assertFalse(login.getActivity().isFinishing());
        // the button's countdown ends after 30 s: then it can be tapped again
        assertFalse(login.mSendVerificationCode.isEnabled());
        // A real-time sleep, after which await gives the countdown up to 10 s more to re-enable
        // the button.
        Thread.sleep(30_000);
        await(() -> login.mSendVerificationCode.isEnabled());
        assertEquals("获取验证码", login.mSendVerificationCode.getText().toString());
    }

    @Test
    public void expiredTokenOnRefreshLogsOut() throws Exception {
        // A login is cached directly with a token that no sign-in produced, so the forced update's
        // call is refused and the account is logged out.
        LoginResp resp = new com.google.gson.Gson().fromJson(
                "{\"code\":0,\"msg\":\"\",\"data\":{\"userId\":\"1\",\"userNick\":\"x\",\"token\":\"unknown\",\"vipExpiryDate\":\"0\"}}",
                LoginResp.class);
        LoginInfo.cache(resp);
        Robolectric.buildService(AccountUpdateService.class).create().get()
                .onHandleIntent(new Intent("ACTION_FORCE_UPDATE"));
        assertNull(LoginInfo.get());
        // Logging out leaves the token empty rather than the null that was set before the case.
        assertEquals("", ServerConfig.token);
        assertTrue(toasts().contains("登录过期，请重新登录"));
    }

    @Test
    public void nicknameChangeReachesTheServer() throws Exception {
        signIn("13700000003");
        accountAction(0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.dt_input);
        // The dialog opens with the current nickname already filled in.
        assertEquals(LoginInfo.get().getUserNick(), input.getText().toString());
        input.setText("小浣熊");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> toasts().contains("昵称修改成功"));
        assertEquals("小浣熊", LoginInfo.get().getUserNick());

        // the server's own record, read back by the refresh
        refresh();
        assertEquals("小浣熊", LoginInfo.get().getUserNick());
    }

    @Test
    public void bindPhoneSendsACodeAndBindsTheNewPhone() throws Exception {
        signIn("13700000010");
        accountAction(1);
        BindPhoneDialog bind = (BindPhoneDialog) started(DialogActivity.class).getSupportFragmentManager()
                .findFragmentById(R.id.fullscreen_content);
        // The bind dialog shows its code field from the start.
        assertEquals(View.VISIBLE, bind.mCodeLayout.getVisibility());
        // the same steps as the login dialog's: code, then 登录
        signIn(bind, "13700000011");
        assertTrue(toasts().contains("绑定成功"));
        assertEquals("13700000011", LoginInfo.get().getPhone());
    }

    @Test
    public void bindWeChatAsksWeChatThroughItsOwnButton() throws Exception {
        LoginDialogFragment login = openLogin();
        // The WeChat button is hidden in the plain login dialog; the binding dialog shows it.
        assertEquals(View.GONE, login.getView().findViewById(R.id.phoneRegisterButton).getVisibility());
        signIn(login, "13700000009");
        accountAction(2);
        View button = started(DialogActivity.class).getSupportFragmentManager()
                .findFragmentById(R.id.fullscreen_content).getView().findViewById(R.id.phoneRegisterButton);
        assertEquals(View.VISIBLE, button.getVisibility());
        // The click leaves a WxBindCallback in WXEntryActivity's static callback, ready for the
        // authorization result.
        button.performClick();
        assertTrue(WXEntryActivity.callback instanceof WxBindCallback);
    }

    @Test
    public void accountDeletionNeedsFiveConfirmsThenReachesTheServer() throws Exception {
        signIn("13700000004");
        String token = LoginInfo.get().getToken();
        accountAction(4);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Each of the first four presses only relabels the button: press 1 shows 再点4次确认注销, and
        // press 4 shows 再点1次确认注销.
        for (int press = 1; press <= 4; press++) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertEquals("再点" + (5 - press) + "次确认注销", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        }
        ShadowLooper.idleMainLooper();
        // After four presses the account is still stored.
        assertNotNull(LoginInfo.get());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> toasts().contains("账户已删除"));
        assertNull(LoginInfo.get());

        // the server no longer knows the token
        LoginInfo.cache(new com.google.gson.Gson().fromJson("{\"code\":0,\"data\":{\"token\":\"" + token
                + "\",\"vipExpiryDate\":\"0\"}}", LoginResp.class));
        refresh();
        assertNull(LoginInfo.get());
    }

    @Test
    public void activationCodeAndPaymentsComeBackUnpaidAndNothingUnlocks() throws Exception {
        signIn("13700000005");
        accountAction(3);
        // its buttons: 使用激活码, 微信支付, 支付宝支付
        ViewGroup vip = (ViewGroup) started(DialogActivity.class).getSupportFragmentManager()
                .findFragmentById(R.id.fullscreen_content).getView();
        Application app = RuntimeEnvironment.getApplication();
        // Clearing the recorded services makes the final check see only the starts caused by the
        // payment steps below.
        shadowOf(app).clearStartedServices();

        // a code without the prefix never leaves the dialog
        vip.getChildAt(0).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.dt_input);
        input.setText("abc");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(toasts().contains("激活码无效"));
        // The dialog stays open, so the same input field is reused for the next code.
        assertTrue(dialog.isShowing());
        // the billing stand-in refuses every code
        input.setText("vip-2026");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Toasts accumulate, so a second 激活码无效 proves the stub refused vip-2026 as well.
        await(() -> toasts().stream().filter("激活码无效"::equals).count() == 2);

        // Alipay: the PayTask stand-in answers unpaid, so no account refresh starts
        vip.getChildAt(2).performClick();
        await(() -> toasts().contains("支付未完成"));
        // WeChat Pay: the order is made, WeChat is not installed here
        vip.getChildAt(1).performClick();
        await(() -> toasts().contains("无法打开微信支付，请确认已安装微信"));
        // WeChat's answer (cancelled) comes to WXPayEntryActivity, which handles it once
        PayResp resp = new PayResp();
        resp.errCode = -2;
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        // The extras imitate an answer from WeChat's package, with a checksum computed by the
        // SDK's helper from a null buffer, length 0 and that package name.
        Intent fromWeChat = new Intent().putExtras(answer)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null, 0, "com.tencent.mm"));
        // setup runs the activity once, so a second toast would mean the answer was handled twice.
        Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat).setup();
        assertEquals(1, toasts().stream().filter("支付取消！"::equals).count());

        Intent started;
        // Drains every recorded service start; none of them may be the account update service.
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            assertFalse(AccountUpdateService.class.getName().equals(started.getComponent().getClassName()));
        }
        // The VIP expiry stays "0", so nothing was unlocked.
        assertEquals("0", LoginInfo.get().getVipExpiryDate());
    }
}
