/*
 * Base for action providers: subclasses supply a view through createView, which resolveActionView
 * returns for any menu item. The boolean queries report fixed defaults: visible, not collapsible,
 * no sub-UI and no default item view. Visibility changes are sent to the sub-UI listener, which is
 * cast to an ItemActionView.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

public abstract class ActionProviderBase {
  public SubUiListener subUiListener;
  public VisibilityListener visibilityListener;

  public ActionProviderBase(Context context) {
  }

  public View resolveActionView(MenuItem menuItem) {
    return createView();

  }

  public abstract View createView();

  public boolean isVisible() {
    return true;
  }

  public boolean isCollapsible() {
    return false;
  }

  public boolean hasSubUi() {
    return false;
  }

  public boolean usesDefaultItemView() {
    return false;
  }

  public void prepareSubMenu(SubMenu subMenu) {

  }

  /**
   * When shown, the view's own change listener gets its sub-menu; when hidden, that sub-menu is
   * hidden directly. With no sub-UI listener set, nothing happens.
   */
  public void dispatchVisibilityChanged(boolean isVisible) {
    if (subUiListener != null) {
      ItemActionView bindView = (ItemActionView) subUiListener;
      if (isVisible) {
        if (bindView.visibilityChangeListener != null) {
          bindView.visibilityChangeListener.onVisibilityChanged(bindView.subMenu);
        }
      } else if (bindView.subMenu != null) {
        bindView.subMenu.setVisible(false);
      }
    }

  }

  public interface SubUiListener {
  }

  public void setVisibilityListener(VisibilityListener listener) {
    // Replacing an existing listener only logs a warning; the new listener still takes its place.
    if (visibilityListener != null) {
      Log.w("ActionProvider(support)", "setVisibilityListener: Setting a new ActionProvider.VisibilityListener when one is already set. Are you reusing this " + getClass().getSimpleName() + " instance while it is still in use somewhere else?");
    }

    visibilityListener = listener;
  }

  public interface VisibilityListener {
  }
}
