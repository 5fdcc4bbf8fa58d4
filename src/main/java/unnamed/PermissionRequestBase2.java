package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelectionModel;

/**
 * The designer's section pages under the name most of them extend: BaseWidgetPage with the other
 * names its subclasses call for the same inflate, bind and result steps.
 */
public abstract class PermissionRequestBase2 extends BaseWidgetPage {

    public Payload<?> payload;
    public Payload<?> clickListener;

    public PermissionRequestBase2(Payload<?> payload) {
        super(payload);
        this.payload = payload;
        this.clickListener = payload;
    }

    @Override
    public void bindView(View view) {
        bindViews(view);
    }

    public void bindViews(View view) {
    }

    public Context getContext() {
        return getHostContext();
    }

    public View createView() {
        return inflateLayout();
    }

    public View inflate() {
        return inflateLayout();
    }

    public View build() {
        return inflateLayout();
    }

    public View withTitle(String title) {
        return inflateWithTitle(title);
    }

    public View setTitle(String title) {
        return inflateWithTitle(title);
    }

    public View createHintedView(String hint) {
        return inflateWithTitle(hint);
    }

    public PictureSelectionModel createImageSelector() {
        return openImagePicker();
    }

    public void setViewColor(int viewId, int color) {
        rootView.findViewById(viewId).setBackgroundColor(color);
    }

    public void setOptionValue(int viewId, String text) {
        ((TextView) rootView.findViewById(viewId)).setText(text);
    }

    /**
     * Saves nothing itself: the style was already changed, so the preview is redrawn.
     */
    public void onStyleChanged() {
        sendRemoteViewUpdate();
    }
}
