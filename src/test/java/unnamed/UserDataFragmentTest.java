/*
 * Checks the user numbers section, where named comma-separated sets are typed, saved, listed and
 * deleted. Results are read from its ListView, input field, toasts and the tbl_userdefined table.
 * Each test relaunches the app and opens the section. Dialogs are driven with
 * RandomNumberFragmentTest's static helpers, so dialog() is the latest dialog and ok() presses its
 * positive button and drains the looper.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.RandomNumberFragmentTest.dialog;
import static unnamed.RandomNumberFragmentTest.idle;
import static unnamed.RandomNumberFragmentTest.ok;

import android.widget.EditText;
import android.widget.ListView;

import com.telmerex.www.radvid.AppStart;
import com.telmerex.www.radvid.MainActivity;
import com.telmerex.www.radvidfree.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UserDataFragmentTest {
    MainActivity activity;
    UserDataFragment user;

    // Opens the user numbers section; the seed holds one set, Birthdays.
    @Before
    public void openUserNumbers() throws Exception {
        activity = AppStart.launch().get();
        activity.showSection(R.id.usr_numbers);
        idle();
        // The user numbers section is found by its fragment tag "usercreate".
        user = (UserDataFragment) activity.getSupportFragmentManager().findFragmentByTag("usercreate");
    }

    void save(String values, String name) {
        // Types the values, opens the name dialog, enters the name and confirms it.
        user.userDataInput.setText(values);
        user.rootView.findViewById(R.id.btn_user_save).performClick();
        idle();
        ((EditText) dialog().findViewById(R.id.file_name)).setText(name);
        ok();
    }

    ListView list() {
        return user.rootView.findViewById(android.R.id.list);
    }

    @Test
    public void saveInsertsANewNameAndUpdatesAKnownOne() {
        // The trailing comma and newline are dropped, so "3,7,11" is stored.
        save("3,7,11,\n", "Odds");
        assertEquals(2, list().getAdapter().getCount());
        assertEquals("Odds", list().getAdapter().getItem(1));
        // Column index 2 of the row holds the values.
        assertEquals(Arrays.asList("3,7,11"), user.database.query(17, "where txtname = 'Odds'", "tbl_userdefined", 2));
        // Saving under a known name replaces its values instead of adding a second row.
        save("1,2", "Odds");
        assertEquals(Arrays.asList("1,2"), user.database.query(17, "where txtname = 'Odds'", "tbl_userdefined", 2));
        assertEquals("Successfully saved", ShadowToast.getTextOfLatestToast());
        // The set is offered as a draw pool in the home section
        activity.showSection(R.id.nav_home);
        idle();
        RandomNumberFragment home = (RandomNumberFragment) activity.getSupportFragmentManager().findFragmentByTag("rndnum");
        // The home pool lists "Numbers" first, then each saved set in order.
        assertEquals(Arrays.asList("Numbers", "Birthdays", "Odds"), home.savedFileNames);
    }

    @Test
    public void anEmptyNameIsRefused() {
        save("4,5", "");
        assertEquals("Please Select a Name or click Cancel to Exit", ShadowToast.getTextOfLatestToast());
        // The refused save leaves only the seeded Birthdays row.
        assertEquals(1, user.database.query(17, "", "tbl_userdefined", 1).size());
    }

    @Test
    public void deleteRemovesTheTappedSetAfterConfirm() {
        // Tapping position 0 loads Birthdays' values into the input field.
        list().performItemClick(null, 0, 0);
        assertEquals("1,5,9,12,17,21,26,30", user.userDataInput.getText().toString());
        user.rootView.findViewById(R.id.btn_user_delete).performClick();
        idle();
        assertEquals("Delete Birthdays ?", shadowOf(dialog()).getMessage());
        ok();
        assertEquals("Data deleted !", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list().getAdapter().getCount());
        assertTrue(user.database.query(17, "", "tbl_userdefined", 1).isEmpty());
        // After the delete, the input field is cleared as well as the list and the table.
        assertEquals("", user.userDataInput.getText().toString());
    }
}
