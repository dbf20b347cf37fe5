package unnamed;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.telmerex.www.radvidfree.R;

/**
 * The app's AppCompat activity base: it reaches the start drawer of R.id.drawer_layout.
 */
public abstract class AppCompatBase extends HostActivity {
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
