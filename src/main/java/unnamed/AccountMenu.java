/*
 * Builds the account dialog and shows it. LoginInfo.get() picks the branch: with no login the
 * dialog carries a message and a login button, and with a login it lists actions under the user's
 * nickname. Each list row opens its own screen or presenter.
 */
package unnamed;

import android.app.Activity;
import android.widget.ArrayAdapter;

import com.example.raccoon.dialogwidget.app.db.LoginInfo;
import com.example.raccoon.dialogwidget.app.widgetbase.DialogActivity;

/**
 * The account entry: signed out, a prompt whose 登录 opens the login dialog
 * (OpenActivityClickListener); signed in, the account actions: nickname, phone and WeChat
 * binding, VIP, account deletion.
 */
public class AccountMenu {
    /**
     * The switch in show() maps clicks by position, so reordering this array changes which action
     * each row opens.
     */
    public static final String[] ITEMS = {"修改昵称", "绑定手机号", "绑定微信", "开通会员", "注销账号"};

    public static DialogHandle show(final Activity activity) {
        ContextHolder holder = new ContextHolder(activity);
        holder.params.mCancelable = true;
        LoginInfo loginInfo = LoginInfo.get();
        // A null LoginInfo is treated as signed out, so nickname and the action list are only read
        // once a login exists.
        if (loginInfo == null) {
            holder.params.mTitle = "未登录";
            holder.params.mMessage = "登录后可使用实时聊天、打卡同步和会员功能";
            holder.params.mPositiveButtonText = "登录";
            holder.params.mPositiveButtonListener = new OpenActivityClickListener(holder);
            holder.params.mNegativeButtonText = "取消";
        } else {
            holder.params.mTitle = loginInfo.getUserNick();
            holder.params.mAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, ITEMS);
            // The index comes from AlertParams' list click, which then closes the dialog before
            // the chosen screen opens.
            holder.params.mOnClickListener = (dialog, which) -> {
                switch (which) {
                    case 0:
                        new NickNamePresenter(activity).show();
                        break;
                    case 1:
                        DialogActivity.startDialog(activity, BindPhoneDialog.class);
                        break;
                    case 2:
                        DialogActivity.startDialog(activity, BindWeChatDialog.class);
                        break;
                    case 3:
                        DialogActivity.startDialog(activity, DialogHost.class);
                        break;
                    // Any position past 3 lands here; with five items, only row 4 (注销账号) reaches
                    // LogoutPresenter.
                    default:
                        new LogoutPresenter(activity).show();
                        break;
                }
            };
        }
        // The handle is returned after show() so the caller can dismiss the dialog later.
        DialogHandle dialog = holder.create();
        dialog.show();
        return dialog;
    }
}
