/*
 * Keeps a bottom navigation bar's checked item in step with a NavController's current destination.
 * The bar is held only weakly. On each destination change, every menu item whose id matches the
 * new destination or one of its parent graphs is set checked.
 */
package unnamed;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;

import java.lang.ref.WeakReference;

public class NavBarSyncListener implements NavController.OnDestinationChangedListener {
    public final WeakReference navBarRef;
    public final NavController navController;

    public NavBarSyncListener(
            WeakReference navBarRef,
            NavController navController) {
        this.navBarRef = navBarRef;
        this.navController = navController;
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle bundle) {
        NavigationBarView navBar = (BottomNavigationView) this.navBarRef.get();
        // Once the bar has been garbage-collected, the listener unregisters itself, so it does
        // nothing for this change or any later one.
        if (navBar == null) {
            this.navController.removeOnDestinationChangedListener(this);
        } else {
            Menu menu = navBar.getMenu();
            int size = menu.size();

            int index;
            MenuItem item;
            for (index = 0; index < size; ++index) {
                item = menu.getItem(index);
                int itemId = item.getItemId();
                boolean matches;
                NavDestination current = destination;

                // Walk up the destination hierarchy looking for the menu item's id
                while (true) {
                    if (current.getId() == itemId) {
                        matches = true;
                        break;
                    }

                    if (current.getParent() == null) {
                        matches = false;
                        break;
                    }

                    current = current.getParent();
                }

                // Items that don't match are left as they are; nothing is unchecked here.
                if (matches) {
                    item.setChecked(true);
                }
            }
        }
    }
}
