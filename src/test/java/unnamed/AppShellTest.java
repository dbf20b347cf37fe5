/*
 * Launches MainActivity through AppStart and checks what the app shell does for each user action.
 * Drawer entries switch sections, which the tests find by fragment tag. The toolbar toggle
 * animates the drawer icon, web entries and more-apps rows start intents, and help and back show
 * dialogs. Orientation changes open or close the drawer. setUp fills the controller, activity and
 * drawer fields that every test reuses. After any action that animates the drawer or posts to the
 * main looper, idle() must run before asserting.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.telmerex.www.radvid.AppStart;
import com.telmerex.www.radvid.MainActivity;
import com.telmerex.www.radvidfree.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;

/**
 * The app shell as a user meets it: drawer sections and links, help, more apps, back, exit,
 * orientation and the ad block.
 */
@RunWith(RobolectricTestRunner.class)
public class AppShellTest {
    /**
     * Kept so configurationChange can be applied to the launched activity.
     */
    ActivityController<MainActivity> controller;
    MainActivity activity;
    DrawerLayout drawer;

    @Before
    public void setUp() throws Exception {
        controller = AppStart.launch();
        activity = controller.get();
        // Must be set before the first idle(), because idle() calls computeScroll on it.
        drawer = activity.findViewById(R.id.drawer_layout);
        // Lets posted launch-time work and any drawer movement settle before each test starts.
        idle();
    }

    // Runs the main looper for 40 frames of 16 ms, drawing each so the drawer's slide animation ends.
    void idle() {
        for (int frame = 0; frame < 40; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // computeScroll continues the drawer's drag-helper settling one step per frame. 40
            // frames of 16 ms give 640 ms of looper time, so isDrawerOpen and the icon progress
            // reach their end values.
            drawer.computeScroll();
        }
    }

    /**
     * The toolbar's navigation button has no id, so it is found by its content description. That
     * description flips between the open and close strings, so the lookup is repeated before each
     * click. If nothing matches, get(0) throws.
     */
    View navigationButton(Toolbar toolbar) {
        ArrayList<View> found = new ArrayList<>();
        toolbar.findViewsWithText(found, toolbar.getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.get(0);
    }

    void chooseInDrawer(int itemId) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // Flags 0 run the item as a tap would, through the NavigationView's selection handling.
        // idle() then lets the drawer close and the fragment change commit.
        nav.getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    @Test
    public void drawerEntriesOpenTheirSectionsAndCloseTheDrawer() {
        // items and tags pair by index: for example, choosing nav_camera must leave a fragment
        // tagged "lotto".
        int[] items = {R.id.nav_home, R.id.nav_camera, R.id.nav_sudoku, R.id.usr_numbers, R.id.usr_moreapps};
        String[] tags = {"rndnum", "lotto", "games", "usercreate", "moreapps"};
        activity.drawerController().openDrawer();
        idle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        for (int i = 0; i < items.length; i++) {
            chooseInDrawer(items[i]);
            // The tag is the assertion message, so a failure names the entry that left no
            // fragment.
            assertNotNull(tags[i], activity.getSupportFragmentManager().findFragmentByTag(tags[i]));
        }
        // Checked once, after the loop: once the last entry has run, the drawer must be shut.
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // This entry swaps views instead of fragments: rvMusic becomes visible and content_frame
        // is hidden.
        chooseInDrawer(R.id.nav_slideshow);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rvMusic).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.content_frame).getVisibility());
    }

    @Test
    public void toolbarButtonOpensAndClosesTheDrawerAndItsIconFollows() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The cast requires the navigation icon to be a DrawerArrowDrawable, whose progress runs
        // from 0 when closed to 1 when open.
        DrawerArrowDrawable icon = (DrawerArrowDrawable) toolbar.getNavigationIcon();
        // While the drawer is closed, the description offers to open it; after opening, it must
        // switch to the close string.
        assertEquals(activity.getString(R.string.navigation_drawer_open), toolbar.getNavigationContentDescription());
        navigationButton(toolbar).performClick();
        idle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // A delta of 0 demands the slide has fully ended, which is why idle() runs enough frames.
        assertEquals(1.0F, icon.getProgress(), 0.0F);
        assertEquals(activity.getString(R.string.navigation_drawer_close), toolbar.getNavigationContentDescription());
        navigationButton(toolbar).performClick();
        idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(0.0F, icon.getProgress(), 0.0F);
    }

    @Test
    public void webEntriesOpenAChooserForTheirLink() {
        int[] items = {R.id.web_site, R.id.web_pro, R.id.web_privacy};
        int[] links = {R.string.lb_sud_site, R.string.lb_nzlausl, R.string.lb_link_pri};
        for (int i = 0; i < items.length; i++) {
            chooseInDrawer(items[i]);
            // getNextStartedActivity removes the intent it returns, so each pass reads only the
            // intent its own entry started.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, started.getAction());
            // The chooser carries the real intent in EXTRA_INTENT; that intent's data must equal
            // the entry's link string.
            Intent target = started.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(activity.getString(links[i]), target.getDataString());
        }
    }

    @Test
    public void helpFromTheToolbarMenuShowsTheSectionsText() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(activity.getString(R.string.app_name), toolbar.getTitle().toString());
        chooseInDrawer(R.id.nav_sudoku);
        // Help is fired from the toolbar menu after choosing the sudoku section, so the dialog
        // must carry that section's text.
        toolbar.getMenu().performIdentifierAction(R.id.action_help, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        TextView text = dialog.findViewById(R.id.txt_inst_details1);
        assertEquals(activity.getString(R.string.lb_sud_game), text.getText().toString());
    }

    @Test
    public void tappingAnAppInMoreAppsOpensItsPage() {
        chooseInDrawer(R.id.usr_moreapps);
        ListView list = activity.findViewById(R.id.lst_more_apps);
        // Position 1 and id 1 pick the second row, and getChildAt(1) needs at least two rows laid
        // out. The expected link is element 1 of more_apps_links, so rows and links line up by
        // index.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(activity.getResources().getStringArray(R.array.more_apps_links)[1], started.getDataString());
    }

    @Test
    public void backClosesTheOpenDrawerThenShowsTheExitDialog() {
        activity.drawerController().openDrawer();
        idle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // The first back press only closes the open drawer and shows no dialog.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // Null means no AlertDialog has been shown in this test yet.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        activity.getOnBackPressedDispatcher().onBackPressed();
        // With the drawer closed, the second press must show the exit dialog with its tbl_exit
        // block visible.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tbl_exit).getVisibility());
    }

    @Test
    public void powerButtonClosesTheApp() {
        activity.findViewById(R.id.btn_power).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void floatingButtonShowsTheAppName() {
        activity.findViewById(R.id.fab).performClick();
        idle();
        // The snackbar's text view is found by the Material library's id.
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(activity.getString(R.string.app_name), text.getText().toString());
    }

    @Test
    public void uncaughtExceptionClosesTheApp() {
        // Calls whichever default handler is installed after launch; the test requires it to
        // finish the activity.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new RuntimeException("crash"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void landscapeOpensTheDrawerAndPortraitClosesIt() {
        // Copies the current configuration so the activity's own object is not changed; the same
        // copy is reused for both changes.
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(config);
        idle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        config.orientation = Configuration.ORIENTATION_PORTRAIT;
        controller.configurationChange(config);
        idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void adBlockRunsAndShowsBothContainers() {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tbl_app_brain).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tbl_app_brain1).getVisibility());
        // The ad loader must already be created during launch.
        assertNotNull(activity.adLoader);
    }
}
