/*
 * Config page whose layout holds a single button; bindView makes the page that button's click
 * listener, and a click opens the check-in finish screen from the host context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.widget.checkin.activity.CheckInFinishActivity;

public class CheckInFinishItem extends BaseWidgetPage implements View.OnClickListener {
    public CheckInFinishItem(WidgetConfigFragment.Payload payload) {
        super(payload);
    }

    @Override
    public void bindView(View view) {
        View btnUseCheckIn = view.findViewById(R.id.btnUseCheckIn);

        btnUseCheckIn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Context context = getHostContext();
        int flag = CheckInFinishActivity.initialIndex;
        Intent intent = new Intent(context, CheckInFinishActivity.class);
        // The host context may not be an activity, and starting an activity from a non-activity
        // context needs FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_checkin_finish;
    }
}
