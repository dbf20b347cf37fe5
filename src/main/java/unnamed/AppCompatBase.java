package unnamed;

import androidx.activity.OnBackPressedDispatcher;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.telmerex.www.radvidfree.R;

/**
 * AppCompat's activity parts as MainActivity reaches them: the back dispatcher, the permission
 * launchers and the start drawer of R.id.drawer_layout.
 */
public abstract class AppCompatBase extends HostActivity {
    public final OnBackPressedDispatcher backDispatcher() {
        return getOnBackPressedDispatcher();
    }

    // Registered while the activity is built, before it is created, as the result API asks.
    public final PermissionLauncher registerLauncher(PermissionCallback callback, LauncherContract contract) {
        return new PermissionLauncher(registerForActivityResult(contract.contract, callback));
    }

    // null until the layout holding the drawer is set.
    public final DrawerController drawerController() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        return drawer == null ? null : new DrawerController(drawer);
    }

    /**
     * Opens and closes the start drawer.
     */
    public static final class DrawerController {
        public final DrawerLayout drawer;

        public DrawerController(DrawerLayout drawer) {
            this.drawer = drawer;
        }

        public final boolean isDrawerOpen() {
            return drawer.isDrawerOpen(GravityCompat.START);
        }

        public final void openDrawer() {
            drawer.openDrawer(GravityCompat.START);
        }

        public final void closeDrawer() {
            drawer.closeDrawer(GravityCompat.START);
        }
    }
}
