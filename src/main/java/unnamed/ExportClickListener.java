/*
 * Builds a plain-text report of the current target and hands it to the system share chooser as an
 * ACTION_SEND. The report is a header with the title, goal number and unit, then one line per
 * stored log.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.example.raccoon.dialogwidget.app.db.TargetItem;
import com.example.raccoon.dialogwidget.app.db.TargetItemLog;
import com.example.raccoon.dialogwidget.widget.target.activity.TargetActionActivity;

import java.util.Date;

/**
 * Exports the target's logs (time, amount, remark; one line each, newest first) as text to the
 * app the user picks.
 */
public class ExportClickListener implements View.OnClickListener {
    public final TargetActionActivity activity;

    public ExportClickListener(TargetActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TargetItem item = activity.targetItem;
        StringBuilder text = new StringBuilder();
        text.append(item.getTitle()).append("（目标：").append(item.getTargetNum()).append(item.getUnit()).append("）\n");
        for (TargetItemLog log : TargetItemLog.queryTargetLogs(item.getUid())) {
            // Newlines in the formatted date become spaces, so each log stays on one tab-separated
            // line: date, "+amount", remark.
            text.append(TargetActionActivity.dateFormat.format(new Date(log.getCreateTime())).replace('\n', ' '))
                    .append("\t+").append(log.getAddNum())
                    .append('\t').append(log.getRemark()).append('\n');
        }
        // The subject and text go as extras, and the chooser lets the user pick the receiving app
        // each time.
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, item.getTitle() + "的记录");
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        activity.startActivity(Intent.createChooser(send, "导出记录"));
    }
}
