/*
 * Click handler that opens the target-action operation menu in a new dialog on the given activity.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.widget.target.activity.TargetActionActivity;

import java.text.SimpleDateFormat;

/**
 * 打开操作菜单
 *
 */
public class TargetActionMenuListener implements View.OnClickListener {

    public final TargetActionActivity activity;

    public TargetActionMenuListener(TargetActionActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Does nothing when WidgetUtils.canShowMenu rejects the activity.
        if(WidgetUtils.canShowMenu(activity)){
            SimpleDateFormat dateFormat = TargetActionActivity.dateFormat;
            // The new dialog is stored in the activity's operationDialog field, replacing any
            // earlier one, so other activity code can reach it.
            activity.operationDialog = new PreviewDialog(activity);
            View view = View.inflate(activity, R.layout.menu_target_action, null);
            ((Button) view.findViewById(R.id.add_item))
                    .setOnClickListener(new MenuClickListener(activity));
            ((ListView)view.findViewById(R.id.content_listview))
                    .setAdapter(activity.new TargetItemLogAdapter());
            activity.operationDialog.setOnDismissListener(new DismissFinishListener(activity));
            activity.operationDialog.setContentView(view);
            activity.operationDialog.show();
            // The modify dialog is dismissed only after the menu dialog is shown.
            activity.modifyTargetDialog.dismiss();
        }
    }
}
