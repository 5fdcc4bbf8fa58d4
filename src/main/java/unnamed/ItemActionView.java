/*
 * Holds the listener and the menu item used when the sub-UI's visibility changes. Both are public
 * fields set from outside; the class declares only them and the callback interface.
 */
package unnamed;

import android.view.MenuItem;

/**
 * The sub-UI listener that ActionProviderBase hands its visibility changes to (appcompat
 * ActionMenuPresenter copy): showing passes the submenu's item on, hiding hides it.
 */
public class ItemActionView implements ActionProviderBase.SubUiListener {
    public VisibilityChangeListener visibilityChangeListener;
    public MenuItem subMenu;

    public interface VisibilityChangeListener {
        void onVisibilityChanged(MenuItem subMenu);
    }
}
