/*
 * Checks the first screen after AppStart.launch: the radio section is current and the service
 * bound, the toolbar has the app name, the help and settings items and a navigation icon, and the
 * station list shows the five seeded rows.
 */
package com.telmerex.www.radvid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.telmerex.www.radvidfree.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app starts on the radio section with the toolbar as its action bar and the seeded stations.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsOnTheRadioSectionWithTheSeededStations() throws Exception {
        MainActivity activity = AppStart.launch().get();
        assertEquals(R.id.nav_slideshow, activity.currentSection);
        assertTrue(activity.isServiceBound);

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(activity.getString(R.string.app_name), toolbar.getTitle().toString());
        assertNotNull(toolbar.getMenu().findItem(R.id.action_help));
        assertNotNull(toolbar.getMenu().findItem(R.id.action_settings));
        // The message names the failing check; the icon comes from the drawer toggle.
        assertNotNull("drawer toggle", toolbar.getNavigationIcon());

        RecyclerView list = activity.findViewById(R.id.rvMusic);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(5, list.getAdapter().getItemCount());
        // texts reads only visible views, so these names must be on laid-out rows, not only in the
        // adapter's items.
        List<String> texts = AppStart.texts(list);
        assertTrue(texts.toString(), texts.contains("Harbour FM") && texts.contains("Footy Anthem"));
    }
}
