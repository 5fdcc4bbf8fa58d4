/*
 * Both setters look up the view in rootView on every call, so they work only once rootView is the
 * inflated page.
 */
package unnamed;

import android.widget.TextView;

/**
 * The base that most of the designer's section pages extend: BaseWidgetPage with two setters of
 * the inflated page's views.
 */
public abstract class SettingSectionPage extends BaseWidgetPage {

    public SettingSectionPage(Payload<?> host) {
        super(host);
    }

    public void setViewColor(int viewId, int color) {
        rootView.findViewById(viewId).setBackgroundColor(color);
    }

    /**
     * The id must name a TextView, or the cast throws.
     */
    public void setOptionValue(int viewId, String text) {
        ((TextView) rootView.findViewById(viewId)).setText(text);
    }
}
