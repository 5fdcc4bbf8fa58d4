/*
 * Settings panel section for the text shown on the left and right sides of the widget. bindView
 * makes this section the click handler for both side-text buttons. A click opens an InputDialog
 * titled for that side, with confirm and cancel buttons, whose input goes to LeftTextListener or
 * RightTextListener.
 */
package unnamed;

import android.view.View;

import unnamed.AlertController;
import com.example.raccoon.dialogwidget.R;

public class SideTextDialogSection extends SettingSectionPage implements View.OnClickListener {
    public SideTextDialogSection(WidgetConfigFragment.Payload payload) {
        super(payload);
    }

    @Override
    public int getLayoutId() {
        return R.layout.include_change_side_text_setting;
    }

    @Override
    public void bindView(View v) {
        v.findViewById(R.id.leftSideText).setOnClickListener(this);
        v.findViewById(R.id.rightSideText).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatch on the clicked view's id. Any id other than the two side buttons does nothing.
        int id = v.getId();
        switch (id) {
            case R.id.leftSideText:
                InputDialog leftDialog = new InputDialog(host.getContext());
                leftDialog.listener = new LeftTextListener(this);
                AlertController.AlertParams leftParams = leftDialog.params;
                leftParams.mTitle = "设置左侧显示文本";
                leftParams.mPositiveButtonText = "确定";
                // No AlertParams button listeners are set, so the dialog's own listener assigned
                // above is left to handle the input.
                leftParams.mPositiveButtonListener = null;
                leftParams.mNegativeButtonText = "取消";
                leftParams.mNegativeButtonListener = null;
                leftDialog.show();
                break;

            // Same setup as the left side, differing only in the title and the listener.
            case R.id.rightSideText:
                InputDialog rightDialog = new InputDialog(host.getContext());
                rightDialog.listener = new RightTextListener(this);
                AlertController.AlertParams rightParams = rightDialog.params;
                rightParams.mTitle = "设置右侧显示文本";
                rightParams.mPositiveButtonText = "确定";
                rightParams.mPositiveButtonListener = null;
                rightParams.mNegativeButtonText = "取消";
                rightParams.mNegativeButtonListener = null;
                rightDialog.show();
                break;
        }
    }
}
