/*
 * Enabled from construction through super(true), so it takes each back press; drawerController is
 * null before the drawer layout is set, and back then goes straight to the exit dialog.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;

import com.telmerex.www.radvid.MainActivity;

/**
 * Back closes the open drawer; otherwise it shows the exit dialog.
 */
public final class BackCallback extends OnBackPressedCallback {
    public final MainActivity activity;

    public BackCallback(MainActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        AppCompatBase.DrawerController drawer = activity.drawerController();
        if (drawer != null && drawer.isDrawerOpen()) {
            drawer.closeDrawer();
        } else {
            activity.showDialog(4, "Exit:");
        }
    }
}
