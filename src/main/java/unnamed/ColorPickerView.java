/*
 * Is a design section page. bindView shows the current bubble colour and a 颜色库 button, and onClick
 * marks this page active on the host and launches MdColorActivity from the fragment.
 * onActivityResult then receives the picked code. A valid code is written to WidgetStyle in place
 * of any background image, and the preview is refreshed with sendRemoteViewUpdate.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.MdColorActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

/**
 * 从颜色库中选取颜色: opens the colour library (MdColorActivity, request 1268) and saves the
 * returned colour (result 41, COLOR_CODE_INTENT_KEY) as the widget's background colour.
 */
public class ColorPickerView extends SettingSectionPage implements View.OnClickListener {

    public ColorPickerView(Payload<?> payload) {
        super(payload);
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_design_action;
    }

    @Override
    public void bindView(View view) {
        setChipText("从颜色库中选取背景颜色");
        ((TextView) view.findViewById(R.id.design_value)).setText(WidgetDesignActivity.appWidget.getWidgetStyle().getBubbleColor());
        TextView action = view.findViewById(R.id.design_action);
        action.setText("颜色库");
        action.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The colour library opens only for a VIP account, as for the other colour pages.
        if (WidgetUtils.hasPermission(getHostContext())) {
            // The host records this page as the active option before the colour library opens.
            host.setActiveOption(this);
            MdColorActivity.launch(getFragment());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1268 && resultCode == 41 && data != null) {
            String color = data.getStringExtra("COLOR_CODE_INTENT_KEY");
            try {
                // Only a code that Color.parseColor accepts is stored. "#64b5f6" passes, while a
                // null or malformed code shows the error toast and leaves the style untouched.
                Color.parseColor(color);
            } catch (Exception e) {
                FrameWorkWidget.showToast(getHostContext(), "颜色代码错误");
                return;
            }
            WidgetStyle style = WidgetDesignActivity.appWidget.getWidgetStyle();
            style.setBubbleColor(color);
            // The background image path is emptied so that the saved colour replaces any picture
            // set before.
            style.setImgBgPath("");
            // The style row is written by its id; the value label and the preview change only
            // after this save.
            style.update(style.getId());
            ((TextView) rootView.findViewById(R.id.design_value)).setText(color);
            sendRemoteViewUpdate();
        }
    }
}
