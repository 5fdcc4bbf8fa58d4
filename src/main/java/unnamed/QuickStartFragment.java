/*
 * Settings page where the user edits the widget's quick-start items in a separate activity, after
 * which the result is saved. A click on the edit button, if the permission check passes, registers
 * this page as the outer fragment's result handler and starts QuickStartEditActivity with request
 * code 264, passing the current item list. handleResult then writes the returned list into the
 * widget feature, saves it and refreshes the widget's remote view.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.quickstart.activity.QuickStartEditActivity;

public class QuickStartFragment extends SettingSectionPage implements View.OnClickListener {
    public QuickStartFragment(WidgetConfigFragment.Payload payload) {
        super(payload);
    }
    @Override
    public void bindView(View view) {
        View.OnClickListener listener = this;
        view.findViewById(R.id.edit_quick_start).setOnClickListener(listener);
    }
    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.edit_quick_start){
            WidgetConfigFragment outer = ((WidgetConfigFragment.ItemClickListener) host).getOuter();
            // If the permission is missing, the click does nothing.
            if(WidgetUtils.hasPermission(outer.context)){
                // This is set before the activity starts so that its result can be routed back to
                // this page.
                outer.resultHandler = this;
                Fragment fragment=getFragment();
                String quickStartItems = WidgetDesignActivity.appWidget.getWidgetFeature().getQuickStartItems();
                int requestCode = QuickStartEditActivity.requestCode;
                Intent intent = new Intent(fragment.getContext(), QuickStartEditActivity.class);
                intent.putExtra("INTENT_KEY_QUICK_IDS", quickStartItems);
                fragment.startActivityForResult(intent, 264);

            }
        }
    }

    @Override
    public void handleResult(int requestCode, int resultCode, Intent data) {
        // Only results for request 264 that carry data are handled; other codes and results
        // without data are ignored.
        if (requestCode != 264 || data == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            WidgetFeature widgetFeature = WidgetDesignActivity.appWidget.getWidgetFeature();
            widgetFeature.setQuickStartItems(data
                    .getStringExtra("INTENT_KEY_QUICK_IDS"));
            // Saves the change under the feature's own id before the widget is redrawn.
            widgetFeature.update(widgetFeature.getId());
            sendRemoteViewUpdate();
        }
    }
    @Override
    public int getLayoutId() {
        return   R.layout.page_quick_start_edit;
    }
}
