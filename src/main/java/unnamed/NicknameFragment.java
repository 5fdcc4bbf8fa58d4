/*
 * Lets the user find a chat partner: a button opens a search dialog, the results come back to
 * showUsers, and the chosen user is sent to the server by pairWith, with progress and errors shown
 * on screen.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.example.raccoon.dialogwidget.app.bean.QueryUserResp;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.List;

/**
 * The chat widget's friend page: search users by nickname (NicknameInputListener), pick one, and
 * the backend pairs the two accounts for the chat relay.
 */
public class NicknameFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The page is just this button, built in code, so no layout resource is involved.
        Button button = new Button(inflater.getContext());
        button.setText("查找聊天对象");
        button.setOnClickListener(v -> showSearchDialog());
        return button;
    }

    public InputDialog showSearchDialog() {
        InputDialog dialog = new InputDialog(getContext());
        dialog.params.mTitle = "输入对方昵称";
        dialog.params.mPositiveButtonText = "查找";
        dialog.params.mNegativeButtonText = "取消";
        // The listener gets this fragment so that it can run the search and call showUsers with
        // the result.
        dialog.listener = new NicknameInputListener(this);
        dialog.show();
        return dialog;
    }

    /** The users found; choosing one pairs with them. */
    public void showUsers(final List<QueryUserResp.User> users) {
        // An empty result shows a toast and opens no dialog, so the user is never shown an empty
        // list.
        if (users.isEmpty()) {
            FrameWorkWidget.showToast(getContext(), "没有找到相关用户");
            return;
        }
        // nicks[i] matches users.get(i), so the index "which" that setItems reports picks the same
        // user.
        String[] nicks = new String[users.size()];
        for (int i = 0; i < nicks.length; i++) {
            nicks[i] = users.get(i).getUserNick();
        }
        new AlertDialog.Builder(requireContext())
                .setTitle("选择聊天对象")
                .setItems(nicks, (dialog, which) -> pairWith(users.get(which)))
                .show();
    }

    public void pairWith(QueryUserResp.User user) {
        // The dialog is only created here; it is shown when the chain subscribes.
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("正在设置聊天对象...");
        // The request runs on the IO scheduler, its reply is checked by BaseRespExtractor, and the
        // observer below gets the result on the main thread.
        ServerConfig.createApi().setChatWithFriend(ServerConfig.getHeaders(), user.getUserId())
                .subscribeOn(SchedulerHolder.ioScheduler)
                .map(new BaseRespExtractor(null))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        progressDialog.show();
                    }

                    @Override
                    public void onNext(Object resp) {
                        // Success only shows the server's message; the dialog closes later, in
                        // onComplete.
                        FrameWorkWidget.showToast(getContext(), ((com.example.raccoon.dialogwidget.app.bean.BaseResp) resp).getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On an error the chain stops, so the dialog must be dismissed here as
                        // well as in onComplete.
                        progressDialog.dismiss();
                        FrameWorkWidget.showToast(getContext(), e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        progressDialog.dismiss();
                    }
                });
    }
}
