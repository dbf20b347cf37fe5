/*
 * Opens a fresh DatabaseHelper on the Robolectric application before each test and closes it
 * after. The tests check how query combines its where, sql and column arguments for each kind
 * number. They also check that insert, update and delete return whether rows changed, and what
 * order the seeded settings come back in. Expected values rely on the rows the helper seeds, such
 * as two stations in country 4.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
    /**
     * Set in setUp and closed in tearDown, so each test works on an open connection.
     */
    DatabaseHelper db;

    @Before
    public void setUp() {
        db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // Must run before any query.
        db.open();
    }

    @After
    public void tearDown() {
        db.close();
    }

    @Test
    public void queryKindsGiveAllColumnsOrOneColumn() {
        // 16: select * with the where appended, all columns joined by '|' (MainActivity.loadStations)
        ArrayList rows = db.query(16, " where country = 4 order by location asc ", " vw_station ", 0);
        // Two seeded stations match country 4; each row is one string of columns joined by '|'.
        assertEquals(2, rows.size());
        // split takes a regular expression, so the bar is escaped. Columns are then read by index.
        String[] parts = ((String) rows.get(0)).split("\\|");
        assertEquals("Ice Sport Radio", parts[4]);
        assertEquals("http://sport.example.com/live", parts[2]);
        // 17: select * giving the column asked for (tbl_userdefined column 2 is txtvalues)
        assertEquals(Arrays.asList("1,5,9,12,17,21,26,30"),
                db.query(17, " where txtname = 'Birthdays'", " tbl_userdefined ", 2));
        // A where without a leading space still works here, giving the single value "5".
        assertEquals(Arrays.asList("5"), db.query(17, "where country = 'MusicVideos'", " tbl_country ", 0));
        // 20/21/28/31: given sql + where, the column asked for
        assertEquals(Arrays.asList("3", "4"),
                db.query(20, "where iautoid not in (1,2,5) order by country asc", "select country,iautoid from tbl_country ", 1));
        // 27/30: given sql + where, all columns; a NULL reads as ""
        ContentValues values = new ContentValues();
        // A row whose artist is NULL: query kind 30 gives "Null Fields|", so the NULL becomes an
        // empty field after the separator.
        values.put("location", "Null Fields");
        values.put("artist", (String) null);
        db.insert("tbl_radio", values);
        assertEquals(Arrays.asList("Null Fields|"),
                db.query(30, " where location = 'Null Fields'", "select location,artist from tbl_radio ", 0));
        // a bad statement gives an empty list
        assertTrue(db.query(20, "", "select x from no_table", 0).isEmpty());
    }

    @Test
    public void insertUpdateDeleteAnswerWhetherRowsChanged() {
        ContentValues values = new ContentValues();
        values.put("txtname", "Odd");
        values.put("txtvalues", "1,3,5");
        assertTrue(db.insert("tbl_userdefined", values));
        // Inserting into a missing table returns false instead of throwing.
        assertFalse(db.insert("no_table", values));

        // Cleared so that the update sets only txtvalues and leaves txtname as it was.
        values.clear();
        values.put("txtvalues", "7,9");
        assertTrue(db.update("tbl_userdefined", values, "txtname = ? ", new String[]{"Odd"}));
        // No matching row means nothing changed, so the result is false.
        assertFalse(db.update("tbl_userdefined", values, "txtname = ? ", new String[]{"Missing"}));
        assertEquals(Arrays.asList("7,9"), db.query(17, " where txtname = 'Odd'", " tbl_userdefined ", 2));

        // SyncWorker updates the single tbl_dbversion row with an empty where and a one-slot array
        values.clear();
        values.put("dbversion", "12");
        // The array holds one null, and the where is empty, so the update touches every row of
        // tbl_dbversion.
        assertTrue(db.update("tbl_dbversion", values, "", new String[1]));
        assertEquals(Arrays.asList("12"), db.query(20, "", "select dbversion from tbl_dbversion", 0));

        assertTrue(db.delete("tbl_userdefined", "txtname = ? ", new String[]{"Odd"}));
        // The row is already gone, so the second delete changes nothing and gives false.
        assertFalse(db.delete("tbl_userdefined", "txtname = ? ", new String[]{"Odd"}));
    }

    @Test
    public void seededSettingsComeInTheOrderTheyAreReadBy() {
        // MainActivity.loadSettings: index 2/3 are the user filters, 4 the connect duration
        ContentValues values = new ContentValues();
        values.put("valuetxt", "30");
        // The setting names are matched exactly as stored.
        db.update("tbl_settings", values, "settingname = ? ", new String[]{"conect_duration"});
        values.put("valuetxt", "4");
        db.update("tbl_settings", values, "settingname = ? ", new String[]{"usr_fil_country"});
        // The query has no order by, so the expected list follows the stored row order. Here the
        // five rows give def_fil_country 1, def_fil_cat 1, usr_fil_country 4, usr_fil_cat 1 and
        // conect_duration 30.
        ArrayList settings = db.query(20, " where settingname in ('def_fil_country','def_fil_cat','usr_fil_country','usr_fil_cat','conect_duration')", "select valuetxt from tbl_settings ", 0);
        assertEquals(Arrays.asList("1", "1", "4", "1", "30"), settings);
        // restoreSettings reads six rows by settingname order: 0 contplay, 3 randomplay
        values.put("valuetxt", "1");
        db.update("tbl_settings", values, "settingname = ? ", new String[]{"randomplay"});
        // Ordered by name, the six rows are contplay, current_display, player_status, randomplay,
        // rcur_title, rdcur_track. That puts contplay at 0 and randomplay at 3, since "ra" sorts
        // before "rc" and "rd".
        ArrayList restored = db.query(20, "",
                "select valuetxt,settingname from tbl_settings where settingname in ('randomplay','contplay','player_status','current_display','rcur_title','rdcur_track') order by settingname ", 0);
        assertEquals(6, restored.size());
        assertEquals("0", restored.get(0));
        assertEquals("1", restored.get(3));
        // execute("setdelete") adds delete_one as "0" after the others, leaving those orders alone
        db.execute("setdelete");
        // Kind 31 with an empty where runs the given sql as it is.
        assertEquals(Arrays.asList("0"), db.query(31, "", "select valuetxt from tbl_settings where settingname in ('delete_one') order by settingname ", 0));
        // Running the first query again after execute must give the same list.
        assertEquals(settings, db.query(20, " where settingname in ('def_fil_country','def_fil_cat','usr_fil_country','usr_fil_cat','conect_duration')", "select valuetxt from tbl_settings ", 0));
    }
}
