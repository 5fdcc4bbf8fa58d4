/*
 * A clickable text span that, when tapped, sends its stored action to the host's node provider. It
 * passes its own span id in a Bundle so the provider can tell which span was clicked.
 */
package unnamed;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibilityClickableSpan extends ClickableSpan {
    public final int spanId;
    public final AccessibilityHost host;
    public final int action;
    public AccessibilityClickableSpan(int spanId, AccessibilityHost host, int action) {
        this.spanId = spanId;
        this.host = host;
        this.action = action;
    }

    @Override
    public void onClick(View widget) {
        Bundle newBundle = new Bundle();
        newBundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID",spanId);
        host.nodeProvider.performAction(action,newBundle);
    }
}
