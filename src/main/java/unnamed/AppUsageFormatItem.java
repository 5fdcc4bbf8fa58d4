/*
 * Designer row that shows the usage chip's display format and opens an input dialog to change it.
 * bindView sets the title, shows the current value through refresh and wires the 修改 button.
 * onClick builds the dialog, gives it a listener bound to this page and fills the input with the
 * starting text before showing it.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;

/**
 * 显示格式 of the usage chip (WidgetFeature.appUsageFormat, %s stands for the usage time); edited
 * in an input dialog whose buttons AppUsageFormatDialogListener handles.
 */
public class AppUsageFormatItem extends SettingSectionPage implements View.OnClickListener, FormatOwner {

    public AppUsageFormatItem(Payload<?> payload) {
        super(payload);
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_design_action;
    }

    @Override
    public void bindView(View view) {
        setChipText("设置显示格式（%s 为使用时长）");
        refresh();
        TextView action = view.findViewById(R.id.design_action);
        action.setText("修改");
        action.setOnClickListener(this);
    }

    @Override
    public void refresh() {
        // Reads the format from the widget being designed on every call, so a later call shows
        // whatever was saved in the meantime.
        setOptionValue(R.id.design_value, WidgetDesignActivity.appWidget.getWidgetFeature().getAppUsageFormat());
    }

    @Override
    public void onClick(View v) {
        InputDialog dialog = new InputDialog(getHostContext());
        AppUsageFormatDialogListener listener = new AppUsageFormatDialogListener(this);
        dialog.listener = listener;
        // The listener is attached and the field filled before show, so the dialog opens with the
        // current text already in place.
        listener.setInitialText(dialog.inputField);
        dialog.params.mTitle = "设置显示格式";
        dialog.params.mPositiveButtonText = "确定";
        dialog.params.mNegativeButtonText = "重置";
        // The neutral button's label offers to insert the %s placeholder; what each button does is
        // left to AppUsageFormatDialogListener.
        dialog.params.mNeutralButtonText = "插入%s";
        dialog.show();
    }
}
