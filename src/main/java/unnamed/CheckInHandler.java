/*
 * Dialog handler that checks in the item whose id comes from the launching intent. When no item is
 * found, it shows a prompt that can only be left through the exit button. Otherwise it shows a
 * progress dialog, runs the check-in request on the IO scheduler and delivers the result on the
 * main thread.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;

import com.example.raccoon.dialogwidget.app.db.CheckInItem;

import org.litepal.LitePal;

public class CheckInHandler extends BaseDialogFragment {

    @Override
    public void showDialog(View view) {
        String itemId = getActivity().getIntent().getStringExtra("APPWIDGET_CHECK_IN_ITEM_ID");
        // A missing extra becomes an empty id, so the query still gets a non-null argument and
        // simply finds no row.
        CheckInItem checkInItem = LitePal.where("uid = ?", itemId == null ? "" : itemId).findFirst(CheckInItem.class);
        if (checkInItem == null) {
            new AlertDialog.Builder(getContext())
                    .setCancelable(false)
                    .setTitle("提示")
                    .setMessage("该打卡项不存在，请重试当前操作")
                    .setPositiveButton("退出", new ExitClickListener(this))
                    .show();
        } else {
            ProgressDialog dialog = new ProgressDialog(getContext());
            StringHelper.showProgress(dialog, false, "正在打卡...")
                    .clickCheckIn(
                            ServerConfig.getHeaders(),
                            System.currentTimeMillis(),
                            checkInItem.getUid()
                    )
                    .subscribeOn(SchedulerHolder.ioScheduler)
                    .doOnSubscribe(new CheckInStartAction(this))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CheckInResultCallback(this, dialog));
        }
    }
}
