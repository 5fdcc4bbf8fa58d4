/*
 * Handles a click by passing the stored color text to WidgetUtils.copyText and then showing a
 * toast that names it, with activity.this$0 passed to both calls.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.ColorCaptureActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

// 复制颜色信息
public class ColorCopyListener implements View.OnClickListener {
    public final ColorCaptureActivity.ColorItem activity;
    public final String text;

    public ColorCopyListener(ColorCaptureActivity.ColorItem activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        WidgetUtils.copyText(activity.this$0, text);
        FrameWorkWidget.showToast(activity.this$0, "已复制颜色 " + text);
    }
}
