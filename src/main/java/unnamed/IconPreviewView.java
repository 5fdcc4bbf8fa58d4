/*
 * Design page that shows the widget feature's web view URL, or 未设置 when none is set, with a button
 * that sends a data update and shows a progress toast.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

/**
 * The web page the widget shows (WidgetFeature.webViewUrl), with a button that loads it again.
 */
public class IconPreviewView extends SettingSectionPage implements View.OnClickListener {

    public IconPreviewView(Payload<?> payload) {
        super(payload);
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_design_action;
    }

    @Override
    public void bindView(View view) {
        setChipText("当前网页");
        // Reads the static WidgetDesignActivity.appWidget, so a widget must already be loaded
        // there. The URL is read only at bind time.
        String url = WidgetDesignActivity.appWidget.getWidgetFeature().getWebViewUrl();
        ((TextView) view.findViewById(R.id.design_value)).setText(url == null ? "未设置" : url);
        TextView action = view.findViewById(R.id.design_action);
        action.setText("刷新网页");
        action.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The update is sent before the toast. The URL shown on the page is not refreshed here.
        sendDataUpdate();
        FrameWorkWidget.showToast(getHostContext(), "正在获取数据...");
    }
}
