/*
 * Settings page with one button that opens a confirmation dialog asking whether to sync cloud data
 * to the device. Confirming starts CheckInDataService through DataSourceService for the widget
 * held in WidgetDesignActivity.appWidget, passing true. Cancelling only dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import unnamed.AlertController;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.service.DataSourceService;
import com.example.raccoon.dialogwidget.widget.checkin.datasource.CheckInDataService;

public class SyncDataFragment extends SettingSectionPage implements View.OnClickListener {

    public SyncDataFragment(WidgetConfigFragment.Payload payload) {
        super(payload);
    }

    @Override
    public void bindView(View view) {
        // The page itself is the click listener, so onClick below serves this button only.
        view.findViewById(R.id.sync_data_button).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_sync_data;
    }

    @Override
    public void onClick(View v) {
        DialogHandle.DialogBuilder builder = new DialogHandle.DialogBuilder(getHostContext());
        AlertController.AlertParams params = builder.params;
        params.mMessage = "同步云端数据到本地?";
        DialogInterface.OnClickListener syncListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The widget is read from the static field at the moment the user confirms, not
                // when the page was bound.
                DataSourceService.startWithExtras(getHostContext(), CheckInDataService.class, WidgetDesignActivity.appWidget, true);
            }
        };
        params.mPositiveButtonText = "同步";
        params.mPositiveButtonListener = syncListener;
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        params.mNegativeButtonText = "取消";
        params.mNegativeButtonListener = cancelListener;
        builder.show();
    }
}
