/*
 * Click handler for one photo row. It writes the photo's path into the style of the widget being
 * designed, saves that style row by its id, and then asks the picker page to send the updated look
 * to the widget.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

/** A tap on a photo of PhotoPickerView makes it the widget's image (WidgetStyle.imgPath). */
public class ItemClickListener implements View.OnClickListener {
    public final PhotoPickerView.PhotoAdapter adapter;
    public final PhotoPickerView.PhotoItem item;

    public ItemClickListener(PhotoPickerView.PhotoAdapter adapter, PhotoPickerView.PhotoItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Reads the static appWidget of WidgetDesignActivity, so that field must be set while the
        // picker is on screen.
        WidgetStyle style = WidgetDesignActivity.appWidget.getWidgetStyle();
        style.setImgPath(item.path);
        style.update(style.getId());
        adapter.page.sendRemoteViewUpdate();
    }
}
