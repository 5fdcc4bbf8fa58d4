/*
 * Adds nothing to QuickStartFragment; it only passes the payload on, so all its behavior is
 * inherited.
 */
package unnamed;

/**
 * The quick-start items row of the 功能 tab: opens QuickStartEditActivity like QuickStartFragment.
 */
public class SimpleQuickStartFragment extends QuickStartFragment {
    public SimpleQuickStartFragment(WidgetConfigFragment.Payload payload) {
        super(payload);
    }
}
