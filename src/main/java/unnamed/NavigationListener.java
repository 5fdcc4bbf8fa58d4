/*
 * Forwards bottom-navigation taps to the navigation controller, so picking a menu item navigates
 * to the matching destination; the returned boolean tells the view whether to mark the item
 * selected.
 */
package unnamed;

import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class NavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {

    public final NavController navController;

    public NavigationListener(NavController navController) {
        this.navController = navController;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The menu item ids are the destination ids of the navigation graph.
        return NavigationUI.onNavDestinationSelected(item, navController);
    }

}
