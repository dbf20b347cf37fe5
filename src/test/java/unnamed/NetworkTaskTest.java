/*
 * Drives the app's network jobs end to end under Robolectric, against a UnitsService that is
 * started before each test from the stubs/webservice files and stopped after it. Tests that need
 * the activity call startApp, which points SyncWorker.serviceUrl at that server before any queued
 * work runs. The helpers fake a pull-to-refresh gesture, open dialogs and read outcomes back from
 * views and the activity's database. Background work is awaited by polling: waitFor alternately
 * sleeps and advances the main looper, so that posted results reach the UI before the assertions
 * run.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telmerex.www.radvid.AppStart;
import com.telmerex.www.radvid.MainActivity;
import com.telmerex.www.radvid.MusicService;
import com.telmerex.www.radvidfree.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import webservice.UnitsService;

/**
 * The web service jobs against the stand-in on 127.0.0.1: pulling the station list, resolving an
 * .m3u playlist, uploading and downloading games, and what happens without network or server.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkTaskTest {
    /**
     * A new server is built in setUp for every test, so no state carries between tests; one test
     * stops it early to reach the server-down path.
     */
    UnitsService server;
    MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new UnitsService(new File("stubs/webservice"));
        server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // The app as the start class runs it, talking to this test's own stand-in.
    void startApp() throws Exception {
        activity = AppStart.launch().get();
        // serviceUrl is static and is set before idle() runs, so the first pending work and every
        // later pull go to this test's server.
        SyncWorker.serviceUrl = server.url("units.asmx");
        idle();
    }

    void idle() {
        // Runs main-looper tasks that fall due within the next second of Robolectric's paused
        // clock, moving SystemClock forward by that second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    // Lets background tasks finish and posts their results, until done or 20 seconds have passed.
    void waitFor(BooleanSupplier done) throws InterruptedException {
        // 400 rounds of 50 ms give the 20-second cap. The condition is checked before each round,
        // so a result that is already there returns at once. On timeout the method just returns
        // and leaves the next assertion to fail.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    // Drags the station list down from its top, as a user refreshes it.
    void pullStationList() throws Exception {
        float x = activity.swipeRefresh.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        // The points climb far past the layout's trigger distance, so the release counts as a
        // refresh; the first MOVE repeats the DOWN point.
        float[] ys = {10, 40, 120, 300, 600, 900};
        activity.swipeRefresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, ys[0], 0));
        for (float y : ys) {
            activity.swipeRefresh.dispatchTouchEvent(MotionEvent.obtain(t, t += 16, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        activity.swipeRefresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 16, MotionEvent.ACTION_UP, x, ys[5], 0));
        // Refreshing is already on at release, but the listener that starts the sync has not run
        // yet.
        assertTrue(activity.swipeRefresh.isRefreshing());
        // The spinner's animation, whose end calls the refresh listener, runs only when drawn.
        Field spinnerEnd = SwipeRefreshLayout.class.getDeclaredField("mRefreshListener");
        // mRefreshListener is private to SwipeRefreshLayout, so reflection is needed. Calling its
        // onAnimationEnd does what the drawn animation would have done.
        spinnerEnd.setAccessible(true);
        ((Animation.AnimationListener) spinnerEnd.get(activity.swipeRefresh)).onAnimationEnd(null);
        // The loop ends once refreshing is off, and by then status() holds the outcome the tests
        // check.
        waitFor(() -> !activity.swipeRefresh.isRefreshing());
    }

    String status() {
        return ((TextView) activity.findViewById(R.id.txt_try)).getText().toString();
    }

    ArrayList dbValue(String sql) {
        // The SQL text goes in the third argument. The returned list is compared by its toString,
        // e.g. "[1]" for a single value.
        return activity.database.query(20, "", sql, 0);
    }

    /**
     * Copies the spinner's adapter items as strings, so that membership can be checked with
     * contains.
     */
    ArrayList spinnerItems(AlertDialog dialog, int id) {
        Spinner spinner = dialog.findViewById(id);
        ArrayList items = new ArrayList();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            items.add(spinner.getAdapter().getItem(i).toString());
        }
        return items;
    }

    @Test
    public void pullingTheListBringsNewAndChangedStationsCountriesAndCategories() throws Exception {
        startApp();
        pullStationList();

        assertEquals("Added/Updated 5 stations!", status());
        assertTrue(activity.stationAdapter.items.toString().contains("^Nairobi Talk^"));
        assertEquals("[Maple Jazz HD]", dbValue("select location from tbl_radio where sys_def = '1003'").toString());
        // The first pull stores dbversion 1, which the second pull relies on.
        assertEquals("[1]", dbValue("select dbversion from tbl_dbversion").toString());
        // The settings dialog's country and category spinners should now include entries brought
        // in by the pull.
        activity.showDialog(3, "Settings:");
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(spinnerItems(settings, R.id.spn_country).contains("Kenya"));
        assertTrue(spinnerItems(settings, R.id.spn_category).contains("Talk"));
        settings.dismiss();

        // The next pull sends the stored dbversion, so nothing is new.
        pullStationList();
        assertEquals("No Data to Update ....!", status());
    }

    @Test
    public void anM3uPlaylistPlaysItsFirstStream() {
        // The service is only created, not bound, and setDataSourceAndPrepare is called on it
        // directly.
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        String first = "http://maple.example.net/jazz-live.mp3";
        // ShadowMediaPlayer accepts only registered sources; this one has a duration of 1000 ms
        // and no preparation delay, so the playlist's first entry can be prepared.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(first), new ShadowMediaPlayer.MediaInfo(1000, 0));

        // true means the .m3u was fetched and its first stream was set as the source.
        assertTrue(service.setDataSourceAndPrepare(server.url("jazz.m3u")));
        assertEquals(first, service.streamUrl);

        // A playlist that cannot be read sets no source.
        assertFalse(service.setDataSourceAndPrepare(server.url("missing.m3u")));
        assertTrue(service.resolvedUrl.startsWith("error!"));
    }

    GameController openGames() {
        activity.showSection(R.id.nav_sudoku);
        idle();
        // The games section is found by its fragment tag "games", after idle() has let the
        // transaction commit.
        return (GameController) activity.getSupportFragmentManager().findFragmentByTag("games");
    }

    // Ticks "upload" in the load dialog and confirms it; returns the message the upload leaves.
    String upload(GameController game) throws Exception {
        TextView message = game.rootView.findViewById(R.id.txt_game_msg);
        // The message is cleared first, so waitFor can tell when the upload writes its own text.
        message.setText("");
        game.rootView.findViewById(R.id.btn_game_load).performClick();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((CheckBox) dialog.findViewById(R.id.chk_upload)).setChecked(true);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> message.getText().length() > 0);
        return message.getText().toString();
    }

    @Test
    public void anUploadedSudokuComesBackWithTheNextDownload() throws Exception {
        startApp();
        GameController game = openGames();
        TextView message = game.rootView.findViewById(R.id.txt_game_msg);
        // The board is taken from the solution table before uploading, so it can be compared with
        // what the download brings back.
        String board = game.db.query(27, "", "select snumbers from tbl_suokudosln order by rownumber", 0).toString();

        // The upload reply reads "0-502-Game uploaded", with 502 as the number given to this game.
        assertEquals("0-502-Game uploaded", upload(game));

        game.rootView.findViewById(R.id.btn_game_download).performClick();
        // Waits until the message is no longer the upload's reply.
        waitFor(() -> !message.getText().toString().startsWith("0-502"));
        assertEquals("Updating games ....", message.getText().toString());
        // The downloaded game 502 holds the same rows as the uploaded board.
        assertEquals(board, game.db.query(20, "", "select snumbers from tbl_suokudo where isolution = 502 order by rownumber", 0).toString());
        // Games 500 and 501 also arrive with the download.
        assertEquals("[2]", dbValue("select count(distinct isolution) from tbl_suokudo where isolution in (500, 501)").toString());

        // Eight items: seven rows and the game, with str8 left empty.
        ArrayList rows = new ArrayList();
        for (int row = 1; row <= 7; row++) {
            rows.add("1,2|" + row + "|1,2|0|0|9");
        }
        rows.add("9^7");
        // SyncWorker is called directly here, and this second upload in the test gets the next
        // number, 503.
        assertEquals("0-503-Game uploaded", new SyncWorker(4).uploadSudoku(game.context, rows));
    }

    @Test
    public void withoutNetworkOrServerThePullFetchesNothing() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        startApp();
        pullStationList();
        assertEquals("No Network found!", status());
        assertEquals("[0]", dbValue("select dbversion from tbl_dbversion").toString());

        // Set by hand so the next pull gets past the network check and fails at the connection
        // instead.
        activity.isConnected = true;
        server.stop();
        pullStationList();
        assertEquals("error!Connecting .... Check internet connection.", status());
        // Refreshing is switched off after the failure too, and dbversion stays at 0.
        assertFalse(activity.swipeRefresh.isRefreshing());
        assertEquals("[0]", dbValue("select dbversion from tbl_dbversion").toString());
    }
}
