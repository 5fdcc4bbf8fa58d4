/*
 * Design row for the background image. bindView sets the title, wires the clear button and shows
 * the current path with a preview. show switches between an empty message with the image hidden
 * and the path text with the decoded bitmap. onClick stores an empty path, saves the style,
 * redraws this row and pushes a widget update.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

/**
 * Shows the widget's background image (WidgetStyle.imgBgPath) and clears it, so the background
 * colour shows again.
 */
public class BackgroundPreviewView extends SettingSectionPage implements View.OnClickListener {

    public BackgroundPreviewView(Payload<?> payload) {
        super(payload);
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_design_action;
    }

    @Override
    public void bindView(View view) {
        setChipText("背景图片");
        TextView action = view.findViewById(R.id.design_action);
        action.setText("清除背景图片");
        action.setOnClickListener(this);
        show(view, WidgetDesignActivity.appWidget.getWidgetStyle().getImgBgPath());
    }

    public void show(View view, String path) {
        ImageView image = view.findViewById(R.id.design_image);
        TextView value = view.findViewById(R.id.design_value);
        // Null and empty both count as no image, so the empty string written by onClick lands in
        // this branch.
        if (TextUtils.isEmpty(path)) {
            value.setText("未设置背景图片");
            image.setVisibility(View.GONE);
        } else {
            value.setText(path);
            // decodeFile returns null for a missing or undecodable file, and the view then shows
            // nothing.
            image.setImageBitmap(BitmapFactory.decodeFile(path));
            image.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        WidgetStyle style = WidgetDesignActivity.appWidget.getWidgetStyle();
        // An empty string rather than null, which the empty check in show treats as no image.
        style.setImgBgPath("");
        style.update(style.getId());
        // Uses rootView because the click's view is the button, not the row that holds the
        // preview.
        show(rootView, "");
        sendRemoteViewUpdate();
    }
}
