package unnamed;

import androidx.navigation.NavController;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class NavigationListener implements BottomNavigationView.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww {

    public final NavController navController;

    /**
     * Keeps the given controller. It is final and never reassigned.
     */
    public NavigationListener(NavController navController) {
        this.navController = navController;
    }

}
