package unnamed;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;

/**
 * The drawer's item listener (the chosen item's id opens that section, then the drawer closes)
 * and the station list's row tap (plays the station at that position).
 */
public interface NavigationListener extends NavigationView.OnNavigationItemSelectedListener {

    void playFromList(int position, String stationId);

    void showSection(int section);

    AppCompatBase.DrawerController drawerController();

    @Override
    default boolean onNavigationItemSelected(MenuItem item) {
        showSection(item.getItemId());
        drawerController().closeDrawer();
        return true;
    }
}
