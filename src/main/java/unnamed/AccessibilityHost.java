/*
 * Wraps one AccessibilityNodeInfoCompat in a public final field that is set once by the
 * constructor and never replaced; nothing in this class reads or changes the node.
 */
package unnamed;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * The accessibility node an AccessibilityClickableSpan belongs to; a click performs the span's
 * action on that node.
 */
public class AccessibilityHost {

    public final AccessibilityNodeInfoCompat nodeProvider;

    public AccessibilityHost(AccessibilityNodeInfoCompat nodeProvider) {
        this.nodeProvider = nodeProvider;
    }
}
