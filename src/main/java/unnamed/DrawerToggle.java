package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.telmerex.www.radvidfree.R;

/**
 * The drawer toggle of the toolbar: its navigation button opens and closes the start drawer, and
 * the icon (slider) follows the drawer's slide from menu (0) to arrow (1).
 */
public final class DrawerToggle implements DrawerLayout.DrawerListener, View.OnClickListener {
    public final DrawerLayout drawerLayout;
    public final ToggleHelper slider;
    public final DrawerIndicator indicator;
    public final int openDescription;
    public final int closeDescription;
    public boolean warnedNoIcon;

    public DrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        this.drawerLayout = drawerLayout;
        this.indicator = new DrawerIndicator(toolbar);
        this.slider = new ToggleHelper(toolbar.getContext());
        this.openDescription = R.string.navigation_drawer_open;
        this.closeDescription = R.string.navigation_drawer_close;
        toolbar.setNavigationOnClickListener(this);
    }

    // The arrow is mirrored once the drawer is fully open, so closing turns it back the other way.
    public final void setPosition(float position) {
        if (position == 1.0F) {
            slider.setVerticalMirror(true);
        } else if (position == 0.0F) {
            slider.setVerticalMirror(false);
        }
        slider.setProgress(position);
    }

    @Override
    public final void onClick(View view) {
        if (drawerLayout.isDrawerVisible(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    @Override
    public final void onDrawerSlide(View drawerView, float slideOffset) {
        setPosition(Math.min(1.0F, Math.max(0.0F, slideOffset)));
    }

    @Override
    public final void onDrawerOpened(View drawerView) {
        setPosition(1.0F);
        indicator.setUpIndicator(slider, closeDescription);
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
        setPosition(0.0F);
        indicator.setUpIndicator(slider, openDescription);
    }

    @Override
    public final void onDrawerStateChanged(int newState) {
    }
}
