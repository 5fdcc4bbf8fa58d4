/*
 * A settings page for a widget's RSS feed: one row opens a dialog to enter feed links, and another
 * clears the widget's cached RSS data. The dialog is prefilled from the stored link string, which
 * holds several links joined by a fixed separator. Its buttons get their own listeners for saving,
 * pasting from the clipboard and cancelling. Clearing shows a modal progress dialog and runs the
 * clear task on a new thread. The result goes to an observer on the main thread that is also
 * handed the progress dialog.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import unnamed.AlertController;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;

//rss订阅设置页面
public class RssSettingsPage extends SettingSectionPage implements View.OnClickListener{

    public RssSettingsPage(final WidgetConfigFragment.Payload payload) {
        super(payload);
    }

    @Override
    public void bindView(View view) {
        // Both rows share this page as listener, and onClick tells them apart by view id.
        view.findViewById(R.id.rssSetLayout).setOnClickListener(this);
        view.findViewById(R.id.rssClearLayout).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.w_config_rss;
    }

    //处理rss页面的点击事件 1 订阅链接输入 2 清空缓存
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rssSetLayout:
                // The dialog's context is reached by casting the host to ItemClickListener, so the
                // host must be one.
                RssCopyDialog dialog = new RssCopyDialog(((WidgetConfigFragment.ItemClickListener)host).outer.context);
                dialog.callback = new RssDialogCallback(this);
                EditText[] editTexts = dialog.editTexts;
                WidgetFeature widgetFeature = WidgetDesignActivity.appWidget.getWidgetFeature();
                if (!TextUtils.isEmpty(widgetFeature.getRssLink())) {
                    //存储多个rss做得特殊处理 使用固定分隔符分隔
                    String[] rssLinks = widgetFeature.getRssLink().split("/#,,#/");
                    // One text field is filled per stored link, so the dialog needs at least as
                    // many fields as there are links.
                    for (int i = 0; i < rssLinks.length; i++) {
                        editTexts[i].setText(rssLinks[i]);
                    }
                }
                AlertController.AlertParams params = dialog.params;
                params.mTitle = "设置RSS源地址";
                params.mPositiveButtonText = "订阅";
                // The listeners stay null here because real handlers are put on the buttons after
                // the dialog is shown.
                params.mPositiveButtonListener = null;
                params.mNegativeButtonText = "取消";
                params.mNegativeButtonListener = null;
                params.mNeutralButtonText = "剪切板填入";
                params.mNeutralButtonListener = null;
                (dialog.dialogHandle = dialog.create()).show();
                // An AlertDialog only returns its buttons once it has been shown, so these lookups
                // must follow show().
                dialog.neutralButton = dialog.dialogHandle.getButton(DialogInterface.BUTTON_NEUTRAL);
                dialog.positiveButton = dialog.dialogHandle.getButton(DialogInterface.BUTTON_POSITIVE);
                dialog.negativeButton = dialog.dialogHandle.getButton(DialogInterface.BUTTON_NEGATIVE);
                //按钮使用自己的点击监听 替换对话框默认的点击处理
                dialog.positiveButton.setOnClickListener(new RssSaveListener(dialog));
                dialog.negativeButton.setOnClickListener(new DismissClickListener(dialog));
                dialog.neutralButton.setOnClickListener(new RssPasteListener(dialog));
                dialog.dialogHandle.setOnDismissListener(new DismissListener(dialog));
                break;
            case R.id.rssClearLayout:
                ProgressDialog progressDialog = new ProgressDialog(getHostContext());
                // The dialog can't be cancelled, so it stays up while the cache is deleted; the
                // observer is given it with this page.
                progressDialog.setCancelable(false);
                progressDialog.setMessage("正在删除当前小部件RSS缓存数据...");
                progressDialog.show();
                // The task runs on a new-thread scheduler, and its result is observed on the
                // Android main thread, where UI work is allowed.
                RssClearTask task = new RssClearTask(this);

                (new AsyncTaskChain<>(task)).subscribeOn(SchedulerHolder.newThreadScheduler)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CleanupObserver(this, progressDialog));
                break;


            default:
                break;
        }
    }
}
