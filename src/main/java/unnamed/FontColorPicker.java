/*
 * A settings section for the widget's font color. bindView wires its two views to onClick, which
 * opens the color picker activity. onActivityResult takes the returned color code, validates it,
 * stores it in the current widget's style and sends a remote view update.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.MdColorActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class FontColorPicker extends SettingSectionPage
        implements View.OnClickListener {
    public FontColorPicker(WidgetConfigFragment.Payload host) {
        super(host);
    }

    @Override
    public void bindView(View view) {
        View systemBtn = view.findViewById(R.id.color_picker_button);
        systemBtn.setOnClickListener(this);

        View customLayout = view.findViewById(R.id.system_actionview_layout);
        customLayout.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        // Only a result with request code 1268, result code 41 and non-null data is handled; any
        // other result is ignored.
        if (requestCode == 1268
                && data != null && resultCode == 41) {
            String colorCode = data.getStringExtra("COLOR_CODE_INTENT_KEY");

            try {
                // parseColor is called only to validate the code. If it throws, the style is left
                // unchanged and the toast in the catch block is shown instead.
                Color.parseColor(colorCode);
                // The color goes into the style of the widget that WidgetDesignActivity holds
                // statically. The style is saved with update using its own id, and only after that
                // is the remote view update sent.
                WidgetStyle style = WidgetDesignActivity.appWidget.getWidgetStyle();
                style.setFontColor(colorCode);
                style.update(style.getId());
                sendRemoteViewUpdate();
            } catch (Exception e) {
                e.printStackTrace();
                FrameWorkWidget.showToast(getHostContext(), "\u989c\u8272\u4ee3\u7801\u9519\u8bef");
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.color_picker_button) {
            // The picker opens only for a VIP account. This picker becomes the
            // fragment's binder before the launch.
            if (WidgetUtils.hasPermission(
                    ((WidgetConfigFragment.ItemClickListener) host)
                            .outer
                            .context)) {
                ((WidgetConfigFragment.ItemClickListener) host)
                        .outer
                        .resultHandler = FontColorPicker.this;
                MdColorActivity.launch(getFragment());
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_system_color_view;
    }
}
