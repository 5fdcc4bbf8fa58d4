/*
 * Builds one line of text from the activity's target and its current count, and sends it through
 * an ACTION_SEND chooser so the user picks the app.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.example.raccoon.dialogwidget.app.db.TargetItem;
import com.example.raccoon.dialogwidget.widget.target.activity.TargetActionActivity;

/** Shares the target's progress as text through the system share sheet. */
public class ShareClickListener implements View.OnClickListener {
    public final TargetActionActivity activity;

    public ShareClickListener(TargetActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TargetItem item = activity.targetItem;
        // Fills in the title, done count, target count, unit and encouragement; for example, 3 of
        // 10 in 次 gives 已完成 3/10次. Each %d needs an integer argument.
        String text = String.format("我的目标「%s」：已完成 %d/%d%s，%s", item.getTitle(),
                activity.targetData.getCurrentNum(), item.getTargetNum(), item.getUnit(), item.getEncourage());
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        // createChooser shows the picker every time, even when a default app is set.
        activity.startActivity(Intent.createChooser(send, "分享目标"));
    }
}
