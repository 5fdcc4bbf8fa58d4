package unnamed;

import android.widget.TextView;

/**
 * The designer's section pages under the name most of them extend: BaseWidgetPage with two
 * setters of the inflated page's views.
 */
public abstract class PermissionRequestBase2 extends BaseWidgetPage {

    public PermissionRequestBase2(Payload<?> host) {
        super(host);
    }

    public void setViewColor(int viewId, int color) {
        rootView.findViewById(viewId).setBackgroundColor(color);
    }

    public void setOptionValue(int viewId, String text) {
        ((TextView) rootView.findViewById(viewId)).setText(text);
    }
}
