/*
 * Checks the home number generator through its widgets. Pickers set low, high, numbers per game
 * and games, and buttons generate, save, retrieve, delete and export. The tests read results back
 * from the fragment's resultLines and statsLines, its ListView, toasts, files and the database.
 * Each test launches the app fresh and opens the home section. Dialogs are reached as the latest
 * AlertDialog and confirmed by their positive button, with the looper drained after each click so
 * that listeners and follow-up dialogs have run. The static helpers idle, dialog and ok are shared
 * with UserDataFragmentTest.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telmerex.www.radvid.AppStart;
import com.telmerex.www.radvid.MainActivity;
import com.telmerex.www.radvidfree.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RandomNumberFragmentTest {
    MainActivity activity;
    RandomNumberFragment home;

    // Opens the app and its home section (seed defaults: 1..45, 6 per game, 5 games, "Game " prefix).
    @Before
    public void openHome() throws Exception {
        activity = AppStart.launch().get();
        activity.showSection(R.id.nav_home);
        idle();
        // The home section is found by its fragment tag "rndnum".
        home = (RandomNumberFragment) activity.getSupportFragmentManager().findFragmentByTag("rndnum");
    }

    static void idle() {
        // Runs every task that is due now without moving the clock, unlike idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(int id) {
        home.rootView.findViewById(id).performClick();
        idle();
    }

    /**
     * setValue does not call the picker's change listener, so a new value only counts when a later
     * click reads the pickers.
     */
    void pick(int id, int value) {
        ((NumberPicker) home.rootView.findViewById(id)).setValue(value);
    }

    static AlertDialog dialog() {
        // Always the most recent dialog, so after ok() opens a confirmation, this returns the
        // confirmation.
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    static void ok() {
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    List<String> lines() {
        return home.resultLines;
    }

    String[] numbers(String line, String prefix, String sep) {
        // The prefix must match exactly, or the first number keeps leftover prefix text.
        return line.substring(prefix.length()).split(sep);
    }

    void saveAs(String name) {
        click(R.id.btn_save1);
        ((EditText) dialog().findViewById(R.id.file_name)).setText(name);
        ok();
    }

    @Test
    public void openingHomeGeneratesFromDefaultsAndShowsStats() {
        assertEquals(5, ((ListView) home.rootView.findViewById(android.R.id.list)).getAdapter().getCount());
        for (int i = 0; i < 5; i++) {
            // Each line is "Game i : " followed by six numbers separated by spaces.
            assertTrue(lines().get(i), lines().get(i).matches("Game " + i + " : \\d+( \\d+){5}"));
        }
        // 5 games times 6 numbers gives an overall count of 30, and the percentages add up to
        // 100.00.
        assertEquals("Overall Number count : 30 Overall % : 100.00", home.statsLines.get(home.statsLines.size() - 1));
    }

    @Test
    public void goAndPullGenerateAgain() {
        pick(R.id.num_game, 3);
        click(R.id.btn_go);
        assertEquals(3, lines().size());
        pick(R.id.num_game, 2);
        SwipeRefreshLayout swipe = home.rootView.findViewById(R.id.swipeRefresh1);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        assertEquals(2, lines().size());
        assertFalse(swipe.isRefreshing());
        // While a picker is held, a pull does not start
        View low = home.rootView.findViewById(R.id.num_low);
        // DOWN on a picker disables the swipe layout and UP enables it again.
        low.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertFalse(swipe.isEnabled());
        low.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        assertTrue(swipe.isEnabled());
    }

    @Test
    public void saveStoresGamesAndStatsAndLottoSectionShowsThem() {
        saveAs("Week 1");
        // Every game line and stats line is stored under the given name, in the order shown.
        assertEquals(lines(), home.database.query(20, "where gamename = 'Week 1' order by iautoid", "select gameline from tbl_gamessaved", 0));
        assertEquals(home.statsLines, home.database.query(20, "where gamename = 'Week 1' order by iautoid", "select statline from tbl_stats", 0));
        activity.showSection(R.id.nav_camera);
        idle();
        LottoFragment lotto = (LottoFragment) activity.getSupportFragmentManager().findFragmentByTag("lotto");
        ListView list = lotto.rootView.findViewById(android.R.id.list);
        assertEquals(5, list.getAdapter().getCount());
        // The Lotto list shows each saved line as "name : line".
        assertEquals("Week 1 : " + lines().get(0), list.getAdapter().getItem(0));
    }

    @Test
    public void retrieveShowsSavedGameAndRestoresPickersAndExtraBall() {
        // btn_info turns the extra ball on, which the retrieve must restore later.
        click(R.id.btn_info);
        pick(R.id.num_high, 30);
        click(R.id.btn_go);
        List<String> saved = new ArrayList<>(lines());
        saveAs("Week 2");
        click(R.id.btn_info);
        // High is changed to 40 and the games regenerated, so the asserts below can only pass if
        // the retrieve restores the saved state.
        pick(R.id.num_high, 40);
        click(R.id.btn_go);
        click(R.id.btn_retrieve1);
        assertEquals("Week 2", ((Spinner) dialog().findViewById(R.id.spn_saved_games)).getSelectedItem());
        ok();
        ListView list = home.rootView.findViewById(android.R.id.list);
        assertEquals(saved.get(4), list.getAdapter().getItem(4));
        // Retrieving also puts back the saved high of 30 and the ticked extra ball.
        assertEquals(30, ((NumberPicker) home.rootView.findViewById(R.id.num_high)).getValue());
        assertTrue(((CheckBox) home.rootView.findViewById(R.id.chk_power)).isChecked());
        // A retrieved set is not saved or exported as if generated
        click(R.id.btn_vw_res);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Can not save a directly retrieved set"));
    }

    @Test
    public void deleteRemovesSavedGameAfterConfirm() {
        saveAs("Old");
        click(R.id.btn_delete1);
        // The first ok confirms the selected game in the delete dialog, which opens a confirmation
        // naming it; the second ok deletes it.
        ok();
        assertEquals("Delete the saved game Old ?", shadowOf(dialog()).getMessage());
        ok();
        assertEquals("Game Saved data deleted !", ShadowToast.getTextOfLatestToast());
        // Both the games table and the stats table are left empty.
        assertTrue(home.database.query(17, "", "tbl_gamessaved", 0).isEmpty());
        assertTrue(home.database.query(17, "", "tbl_stats", 0).isEmpty());
    }

    @Test
    public void optionsApplyToTheNextGenerationOnly() {
        click(R.id.btn_opts);
        ((CheckBox) dialog().findViewById(R.id.chk_opt_index)).setChecked(false);
        ((EditText) dialog().findViewById(R.id.txt_opt_prefix)).setText("Draw ");
        ((EditText) dialog().findViewById(R.id.txt_opt_sep)).setText("-");
        // Index off, prefix "Draw " and separator "-" are applied to the next generation.
        ok();
        click(R.id.btn_go);
        assertTrue(lines().get(1), lines().get(1).matches("Draw \\d+(-\\d+){5}"));
        click(R.id.btn_go);
        // The second generation is back to the "Game i : " format.
        assertTrue(lines().get(1), lines().get(1).startsWith("Game 1 : "));
    }

    @Test
    public void exportWritesCsvAndOffersItByMail() throws Exception {
        pick(R.id.num_low, 3);
        pick(R.id.num_high, 40);
        click(R.id.btn_go);
        click(R.id.btn_exdata1);
        ok();
        File[] files = activity.getExternalFilesDir(null).listFiles();
        // External files start empty in each test, so the export leaves exactly one file.
        assertEquals(1, files.length);
        assertTrue(files[0].getName().matches("Game_.*\\.csv"));
        // The file is split on CRLF, the line ending the export writes.
        String[] csv = new String(Files.readAllBytes(files[0].toPath())).split("\r\n");
        assertTrue(csv[0].startsWith("Date of Game,"));
        // Date (one field, whatever the locale's format), low, high, per game, games, unique,
        // extra ball, random extra ball
        assertEquals(csv[0].split(",").length, csv[1].split(",").length);
        // Here 3 and 40 come from the pickers, 6 and 5 are the defaults, true is the no-duplicates
        // option, and 0,0 is the extra ball, which is off.
        assertTrue(csv[1], csv[1].endsWith(",3,40,6,5,true,0,0"));
        // The layout is the header, the data row, every stats line, this label, then the game
        // lines; so the label sits at index 2 plus the number of stats lines.
        assertEquals("Lotto Numbers : ", csv[2 + home.statsLines.size()]);
        assertEquals(lines().get(4), csv[csv.length - 1]);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The mail intent sits inside the chooser under EXTRA_INTENT, and its text is the whole
        // file, including the final CRLF.
        assertEquals(String.join("\r\n", csv) + "\r\n", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void resultsDialogShowsStatsAndGamesAndItsOkExports() {
        click(R.id.btn_vw_res);
        assertEquals(home.statsLines.size(), ((ListView) dialog().findViewById(R.id.lst_stats_dialog)).getAdapter().getCount());
        assertEquals(5, ((ListView) dialog().findViewById(android.R.id.list)).getAdapter().getCount());
        ok();
        // Confirming the results dialog exports, and the toast names the saved path.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Saved to "));
    }

    @Test
    public void choosingAUserSetDrawsFromItsValues() {
        Spinner options = home.rootView.findViewById(R.id.spn_options);
        // The listener is called with position 1, the first user set, Birthdays, whose values
        // follow.
        options.getOnItemSelectedListener().onItemSelected(options, null, 1, 1);
        idle();
        HashSet<String> set = new HashSet<>(Arrays.asList("1,5,9,12,17,21,26,30".split(",")));
        for (String line : lines()) {
            String[] values = line.substring(line.indexOf(": ") + 2).split(" ");
            // Each game draws six distinct values from the set.
            assertEquals(6, new HashSet<>(Arrays.asList(values)).size());
            assertTrue(line, set.containsAll(Arrays.asList(values)));
        }
        // The low picker is hidden while a user set is the pool.
        assertEquals(View.GONE, home.rootView.findViewById(R.id.num_low).getVisibility());
    }

    // Draw rules

    @Test
    public void noDuplicatesStaysInRangeAndCapsCountAtTheSpan() {
        pick(R.id.num_low, 10);
        pick(R.id.num_high, 20);
        pick(R.id.num_per_game, 10);
        pick(R.id.num_game, 50);
        click(R.id.btn_go);
        // Ten numbers from the eleven values 10..20 still fit without duplicates, across all 50
        // games.
        assertEquals(50, lines().size());
        for (int i = 0; i < 50; i++) {
            HashSet<Integer> seen = new HashSet<>();
            for (String n : numbers(lines().get(i), "Game " + i + " : ", " ")) {
                int v = Integer.parseInt(n);
                assertTrue(v >= 10 && v <= 20);
                seen.add(v);
            }
            assertEquals(10, seen.size());
        }
        // 1..5 spans 4, so seven per game become four
        pick(R.id.num_low, 1);
        pick(R.id.num_high, 5);
        pick(R.id.num_per_game, 7);
        click(R.id.btn_go);
        assertEquals(4, new HashSet<>(Arrays.asList(numbers(lines().get(0), "Game 0 : ", " "))).size());
        // The picker itself is also corrected to 4.
        assertEquals(4, ((NumberPicker) home.rootView.findViewById(R.id.num_per_game)).getValue());
    }

    @Test
    public void duplicatesAllowedAndStatsPercentagesAddUp() {
        click(R.id.btn_opts);
        ((CheckBox) dialog().findViewById(R.id.chk_opt_nodup)).setChecked(false);
        ok();
        pick(R.id.num_low, 1);
        pick(R.id.num_high, 2);
        pick(R.id.num_per_game, 10);
        pick(R.id.num_game, 4);
        click(R.id.btn_go);
        assertEquals(10, numbers(lines().get(3), "Game 3 : ", " ").length);
        int ones = 0;
        for (String line : lines()) {
            // "Game i : " is nine characters for a single-digit i, so substring(0, 9) is the
            // prefix for all four games.
            for (String n : numbers(line, line.substring(0, 9), " ")) {
                ones += n.equals("1") ? 1 : 0;
            }
        }
        // Row 2 is the number 1: its count and its share of the 40 draws (4 games × 10). For
        // example, 23 ones give 57.50.
        assertEquals("1     ,     " + ones + "     ,     " + String.format("%.2f", ones * 100.0 / 40), home.statsLines.get(2));
        // The overall count is 4 × 10 = 40.
        assertEquals("Overall Number count : 40 Overall % : 100.00", home.statsLines.get(4));
    }

    @Test
    public void extraBallEndsEachGameWithItsOwnStats() {
        // btn_info turns the extra ball on and shows the num_pb picker.
        click(R.id.btn_info);
        assertTrue(((CheckBox) home.rootView.findViewById(R.id.chk_power)).isChecked());
        assertEquals(View.VISIBLE, home.rootView.findViewById(R.id.num_pb).getVisibility());
        pick(R.id.num_pb, 7);
        click(R.id.btn_go);
        for (String line : lines()) {
            String[] values = line.split(" ");
            // There are ten tokens: "Game", the index, ":", six numbers and the extra ball.
            assertEquals(10, values.length);
            assertEquals("7", values[9]);
        }
        // The extra ball's stats row comes second from last, just before the overall line: 7
        // appeared in all 5 games, so 100.00.
        assertEquals("7     ,     5    ,     100.00", home.statsLines.get(home.statsLines.size() - 2));
        // Random extra ball: drawn across the picker's 1..20 for each game
        ((CheckBox) home.rootView.findViewById(R.id.chk_fixed)).setChecked(true);
        click(R.id.btn_go);
        int extra = Integer.parseInt(lines().get(0).split(" ")[9]);
        assertTrue(extra >= 1 && extra <= 20);
        click(R.id.btn_info);
        // With the random extra ball chosen and btn_info clicked again, the fixed-value picker is
        // hidden.
        assertEquals(View.GONE, home.rootView.findViewById(R.id.num_pb).getVisibility());
    }
}
