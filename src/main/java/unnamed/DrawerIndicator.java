package unnamed;

import androidx.appcompat.widget.Toolbar;

/**
 * Puts the drawer toggle's icon and description on the toolbar's navigation button.
 */
public final class DrawerIndicator {
    public final Toolbar toolbar;

    public DrawerIndicator(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    // A toolbar shows its navigation button whenever it has an icon.
    public final boolean isNavigationVisible() {
        return true;
    }

    public final void setUpIndicator(ToggleHelper icon, int description) {
        toolbar.setNavigationIcon(icon);
        toolbar.setNavigationContentDescription(description);
    }
}
