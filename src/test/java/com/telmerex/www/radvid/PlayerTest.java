package com.telmerex.www.radvid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telmerex.www.radvidfree.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import unnamed.DatabaseHelper;

/**
 * The radio section as a user drives it. Seeded list order: 0 Footy Anthem, 1 Harbour FM, 2 Ice
 * Sport Radio (never prepares here), 3 Maple Jazz (the web service stand-in's .m3u), 4 Outback News.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * The provider gives this source a preparation delay of -1, so a station pointing at it never
     * becomes ready.
     */
    static final String STALL = "http://sport.example.com/live";
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by the media info provider with each source the player tries to open, in order.
     */
    final List<String> tried = new ArrayList<>();
    MusicService service;
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void setUp() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS); // answered before
        controller = AppStart.launch();
        activity = controller.get();
        // Read after launch, which created the service whose binder bindService hands out.
        service = MusicService.instance;
        // Delivers one start command with start id 1, as a started service would receive it.
        service.onStartCommand(new Intent(), 0, 1);
        // Replaces the provider set in AppStart.launch; returning null makes the shadow player
        // refuse the source, a delay of -1 leaves prepare pending forever and 0 prepares at once.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            tried.add(ds.toString());
            if (ds.equals(DataSource.toDataSource("bad://x"))) return null;
            return new ShadowMediaPlayer.MediaInfo(180000, ds.equals(DataSource.toDataSource(STALL)) ? -1 : 0);
        });
        // Station 3 then plays through the playlist served by the local web service;
        // rawM3uAndLocalSourcesPlay expects the stream named inside it.
        setStation(3, AppStart.webService.url("jazz.m3u"));
    }

    void idle() {
        // Runs only tasks already due; delayed tasks wait for wait().
        shadowOf(Looper.getMainLooper()).idle();
    }

    void wait(int seconds) {
        // Advances the paused looper's clock and runs each task falling due, so timeouts and
        // progress ticks fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    RecyclerView list() {
        RecyclerView rv = activity.findViewById(R.id.rvMusic);
        // Without a measure and layout RecyclerView binds no rows and
        // findViewHolderForAdapterPosition returns null; 480 by 1600 leaves room for all five
        // rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1600);
        return rv;
    }

    int rows() {
        return list().getAdapter().getItemCount();
    }

    void tap(int row) {
        // The click reaches StationAdapter's RowHolder and so the listener's playFromList;
        // preparation is posted, so callers idle afterwards.
        list().findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        // Idling after the click lets work the click posted run before the assertions.
        idle();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    String sql(String select) {
        // The result list's toString is what the assertions compare, in the form "[Norway]".
        return activity.database.query(20, "", select, 0).toString();
    }

    String setting(String name) {
        // The setting name is a bound argument; the result is compared in list form, such as
        // "[1]".
        return activity.database.select("select valuetxt from tbl_settings where settingname = ?", name).toString();
    }

    void set(String table, String column, String value, String key, String id) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        // Goes through the activity's own database so the app sees the change on its next read.
        activity.database.update(table, values, key + " = ?", new String[]{id});
    }

    void setStation(int id, String url) {
        set("tbl_radio", "station", url, "iautoid", String.valueOf(id));
    }

    void setSetting(String name, String value) {
        set("tbl_settings", "valuetxt", value, "settingname", name);
    }

    int backgroundRes(int id) {
        // Drawables are told apart by the resource they were created from, which separates the
        // play and pause images of the play button.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void tapOnStationPlaysItAndTheScreenFollows() {
        tap(1);
        // State 4 right after the tap, before the looper has run the preparation.
        assertEquals(4, service.playbackState);
        idle();
        // Four seconds let the progress tick run so the bar has moved at least one step.
        wait(4);
        assertEquals(1, service.playbackState);
        assertEquals(1, service.stationId);
        assertEquals("Harbour FM", text(R.id.txt_try));
        // The 180000 ms duration from the provider, shown as minutes and seconds.
        assertEquals("3:00", text(R.id.txt_total));
        assertTrue(activity.progressBar.getProgress() >= 1);
        assertEquals(R.drawable.pause1, backgroundRes(R.id.btn_play));
        // The foreground notification carries the station that is playing.
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertEquals("Harbour FM", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void rawM3uAndLocalSourcesPlay() {
        // Row positions and station ids differ: id 2 is Outback News, the last row, whose source
        // becomes a local file path.
        setStation(2, "/sdcard/Music/outback.mp3");
        tap(0);
        idle();
        // Row 0 plays a raw resource of the app, opened by its android.resource URI.
        Uri raw = Uri.parse("android.resource://com.telmerex.www.radvidfree/" + R.raw.footy_anthem);
        assertEquals(DataSource.toDataSource(app, raw), shadowOf(service.mediaPlayer).getDataSource());
        tap(3);
        idle();
        // Row 3 is given the stream named inside the .m3u, not the playlist's own URL.
        assertEquals(DataSource.toDataSource("http://maple.example.net/jazz-live.mp3"), shadowOf(service.mediaPlayer).getDataSource());
        assertEquals(1, service.playbackState);
        tap(4);
        idle();
        assertEquals(DataSource.toDataSource("/sdcard/Music/outback.mp3"), shadowOf(service.mediaPlayer).getDataSource());
        assertEquals(1, service.playbackState);
        setStation(1, "http://Stream.Example.com/Harbour"); // played as given
        tap(1);
        idle();
        assertEquals(DataSource.toDataSource("http://Stream.Example.com/Harbour"), shadowOf(service.mediaPlayer).getDataSource());
    }

    @Test
    public void connectTimeoutShowsMessageOrMovesOnWithContinuousPlay() {
        tap(2);
        wait(1);
        // The image view's animation runs while the station is connecting.
        assertTrue(((AnimationDrawable) activity.findViewById(R.id.img_view_vw).getBackground()).isRunning());
        // After 24 s in total the message must not show yet; the next 2 s reach the limit.
        wait(23);
        assertFalse(text(R.id.txt_try).startsWith("Timeout"));
        wait(2); // 25 s, the seeded conect_duration
        assertTrue(text(R.id.txt_try).startsWith("Timeout!! connect failure.. select new station"));

        // With continuous play on, a timeout moves to the next row instead of stopping: after row
        // 2 stalls, row 3, Maple Jazz, plays.
        activity.continuePlay = true;
        tap(2);
        wait(26);
        idle();
        assertEquals("Maple Jazz", service.currentLocation);
        assertEquals(1, service.playbackState);
    }

    @Test
    public void playPauseResumeAndStop() {
        click(R.id.btn_play); // nothing chosen: the first row plays
        assertEquals("Footy Anthem", service.currentLocation);
        assertEquals(1, service.playbackState);
        // Twenty seconds of playback give the resume check below a known position.
        wait(20);
        click(R.id.btn_play);
        // State 2 after the second click, with the play image back on the button.
        assertEquals(2, service.playbackState);
        assertEquals(R.drawable.start_play, backgroundRes(R.id.btn_play));
        wait(3); // the tick keeps the paused position
        click(R.id.btn_play);
        idle();
        assertEquals(1, service.playbackState);
        assertEquals(R.drawable.pause1, backgroundRes(R.id.btn_play));
        // Resume continues from about 20 s, within one second, so the 3 paused seconds did not
        // move the position.
        assertEquals(20000, service.getCurrentPosition(), 1000);
        click(R.id.btn_stop);
        assertEquals(0, service.playbackState);
        // Stop also releases the player, not only the state.
        assertEquals(null, service.mediaPlayer);
    }

    @Test
    public void unbindingGivesUpTheWifiLockAndFocusAndPlayAsksAgain() {
        tap(1);
        idle();
        assertTrue(service.wifiLock.isHeld());
        // Called directly, as when the last client unbinds; it must release the wifi lock and
        // abandon audio focus.
        service.onUnbind(new Intent());
        assertFalse(service.wifiLock.isHeld());
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        assertNotNull(shadowOf(audio).getLastAbandonedAudioFocusRequest());
        // Playing again takes the lock back, so the release lasts only until the next play.
        tap(1);
        idle();
        assertEquals(1, service.playbackState);
        assertTrue(service.wifiLock.isHeld());
    }

    @Test
    public void nextAndPreviousInOrderAndAtRandom() {
        tap(3);
        idle();
        // Next and previous follow list order from the current row and wrap at both ends.
        click(R.id.btn_next);
        assertEquals("Outback News", service.currentLocation);
        click(R.id.btn_next); // wraps to the first row
        assertEquals("Footy Anthem", service.currentLocation);
        click(R.id.btn_previous); // and back to the last
        assertEquals("Outback News", service.currentLocation);
        click(R.id.btn_previous);
        assertEquals("Maple Jazz", service.currentLocation);
        assertEquals(1, service.playbackState);

        // Random play comes from the randomplay setting; seeding the service's Random with 7 makes
        // the five jumps repeat on every run.
        setSetting("randomplay", "1");
        service.random = new Random(7);
        boolean jumped = false;
        for (int i = 0; i < 5; i++) {
            int before = service.currentIndex;
            click(R.id.btn_next);
            // A random next never stays on the same row, and at least one of five steps must
            // differ from the plain next row.
            assertNotEquals(before, service.currentIndex);
            jumped |= service.currentIndex != (before + 1) % 5;
        }
        assertTrue(jumped);
    }

    @Test
    public void nextStopsAfterTheRetryLimit() {
        tap(1);
        idle();
        // Every station id from 1 to 5 now points at a source the provider refuses, so each
        // attempt fails.
        for (int id = 1; id <= 5; id++) setStation(id, "bad://x");
        tried.clear();
        click(R.id.btn_next);
        assertEquals(6, tried.size()); // one attempt and maxRetries (5) more
        // After the last retry the service is in state 5 with the error text in statusText.
        assertEquals(5, service.playbackState);
        assertEquals("Track Error,press stop/play/next! play next", service.statusText);
    }

    @Test
    public void seekBarAndFiveSecondSkips() {
        tap(1);
        idle();
        activity.progressBar.setProgress(40);
        // Seeking happens only when tracking stops, as a percent of the duration.
        activity.onStopTrackingTouch(activity.progressBar);
        idle();
        assertEquals(72000, service.getCurrentPosition()); // 40 % of 180 s
        click(R.id.btn_nextf);
        // Each skip moves 5000 ms: 72 s forward to 77 s, then back twice to 67 s.
        assertEquals(77000, service.getCurrentPosition());
        click(R.id.btn_prevf);
        click(R.id.btn_prevf);
        assertEquals(67000, service.getCurrentPosition());
    }

    @Test
    public void settingsDialogStoresAndResumeReadsBackByPosition() {
        tap(1);
        idle();
        click(R.id.btn_settings);
        // The settings dialog is an AlertDialog, found as the latest one the shadow saw shown.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((CheckBox) dialog.findViewById(R.id.chk_unq1)).setChecked(true);
        ((CheckBox) dialog.findViewById(R.id.chk_popup1)).setChecked(false);
        ((Spinner) dialog.findViewById(R.id.spn_duration)).setSelection(1);
        ((Spinner) dialog.findViewById(R.id.spn_country)).setSelection(4); // All, Favorites, MusicVideos, Australia, Canada
        ((Spinner) dialog.findViewById(R.id.spn_category)).setSelection(2); // All, News, Music
        // A new URL for the playing station, a new country, a new category, and a new station's
        // name and URL.
        int[] fields = {R.id.txt_station, R.id.txt_new_cat, R.id.txt_new_sub, R.id.txt_new_stat_name, R.id.txt_direct};
        String[] typed = {"http://harbour.example/New", "Norway", "Talk", "Fjord FM", "http://fjord.example/Live"};
        for (int i = 0; i < fields.length; i++) ((EditText) dialog.findViewById(fields[i])).setText(typed[i]);
        // Save stores the spinners by position, so Canada, the fifth country entry, is stored as 4
        // and duration position 1 as 10 s, and writes the typed rows into their tables.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("[1]", setting("randomplay"));
        assertEquals("[0]", setting("contplay"));
        assertEquals("[10]", setting("conect_duration"));
        assertEquals("[4]", setting("usr_fil_country"));
        assertEquals("[http://harbour.example/New]", sql("select station from tbl_radio where iautoid = 1"));
        assertEquals("[http://fjord.example/Live]", sql("select station from tbl_radio where location = 'Fjord FM'"));
        assertEquals("[Norway]", sql("select country from tbl_country where iautoid > 5"));
        assertEquals("[Talk]", sql("select category from tbl_categories where iautoid > 8"));
        assertEquals(2, rows()); // Canada and Music: Maple Jazz and Fjord FM

        // Read back by position: rows sorted by name, and the filter rows in the seeded order.
        activity.randomPlay = false;
        activity.continuePlay = true;
        activity.connectTimeout = 0;
        activity.country = "";
        // Pause and resume must read the settings back: the values changed above give way to the
        // stored ones, 10 s becomes 10000 ms and position 4 maps back to Canada.
        controller.pause().resume();
        assertTrue(activity.randomPlay);
        assertFalse(activity.continuePlay);
        assertEquals(10000L, activity.connectTimeout);
        assertEquals("Canada", activity.country);
        assertEquals("Music", activity.category);
        // Pausing also saved the player state and the station on screen.
        assertEquals("[1]", setting("player_status"));
        assertEquals("[Harbour FM]", setting("current_display"));
        // The service keeps its own copies and reads them again through loadSettings.
        service.loadSettings();
        assertTrue(service.randomPlay);
        assertFalse(service.continuousPlay);
    }

    @Test
    public void stateCodes() {
        service.setState(3);
        service.setState(7); // not a state: ignored
        assertEquals(3, service.playbackState);
        // onError reports the error as handled and drops back to state 0.
        assertTrue(service.onError(service.mediaPlayer, 1, 0));
        assertEquals(0, service.playbackState);
        service.mediaPlayer = null;
        // With no player, pause fails and leaves state 5.
        assertFalse(service.pausePlayback());
        assertEquals(5, service.playbackState);
    }

    @Test
    public void searchCancelFavouritesAndReload() {
        ((EditText) activity.findViewById(R.id.txt_search)).setText("JAZZ");
        // Search ignores case: "JAZZ" finds only Maple Jazz.
        click(R.id.btn_search);
        assertEquals(1, rows());
        click(R.id.btn_cancel);
        assertEquals("", text(R.id.txt_search));
        assertEquals(5, rows());
        ((EditText) activity.findViewById(R.id.txt_search)).setText("fm");
        // The Enter key on the search button searches too, here for "fm".
        activity.findViewById(R.id.btn_search).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(1, rows());

        // Reload shows all stations again and says so in txt_try.
        click(R.id.btn_get_allfiles);
        assertEquals("Radio Stations Reloaded", text(R.id.txt_try));
        assertEquals(5, rows());
        tap(4);
        idle();
        wait(1);
        // Saving the playing station, Outback News, as a favourite leaves the list showing the
        // favourites.
        click(R.id.btn_save1);
        assertEquals("Station Added to Favorite", text(R.id.txt_try));
        assertEquals(2, rows()); // Harbour FM was seeded as a favourite
    }

    // The device's media: songs and one clip too short to keep.
    public static class Media extends ContentProvider {
        /**
         * Number of song rows returned; the second scan raises it to 2.
         */
        static int songs = 1;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The columns the scan reads; rows come back for any selection or sort order.
            MatrixCursor cursor = new MatrixCursor(new String[]{"title", "_id", "year", "datetaken", "duration", "album", "artist", "_data"});
            // A video query gets one row and an audio query gets songs rows, with _id from 7 and a
            // _data path per row.
            boolean video = uri.toString().contains("video");
            for (int i = 0; i < (video ? 1 : songs); i++) {
                cursor.addRow(new Object[]{video ? "Clip" : "Song", 7 + i, "<unknown>", null, video ? "500" : "200000", "A", "<unknown>", "/sdcard/x" + i});
            }
            return cursor;
        }

        /**
         * The scan uses only query, so the other methods return empty results.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
    }

    @Test
    public void scanAsksPermissionAndStoresTheMedia() {
        // Registers Media under the MediaStore authority so the app's audio and video queries
        // reach it.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        click(R.id.btn_get_files);
        // Without the permission, Scan requests exactly DatabaseHelper.permissions.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(DatabaseHelper.permissions), Arrays.asList(asked.requestedPermissions));
        // The answer is fed back by hand with both permissions granted, as the system would.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, 0});
        idle();
        // After the scan the list shows the MusicVideos filter, where only the song remains, and
        // the artist "<unknown>" is stored as Unknown Artist.
        assertEquals("MusicVideos", activity.country);
        assertEquals(1, rows());
        assertEquals("[Song|Unknown Artist]", activity.database.query(27, "where device = 'phone'", "select location, artist from tbl_radio", 0).toString());

        // Once the permission is held, Scan scans straight away.
        shadowOf(app).grantPermissions(DatabaseHelper.permissions);
        Media.songs = 2;
        click(R.id.btn_get_files);
        // Two rows, not three, so the rescan does not store the first song again.
        assertEquals(2, rows());
    }

    @Test
    public void pauseActionAndLostFocusPause() throws Exception {
        tap(1);
        idle();
        // The first action of the foreground notification is Pause; sending its PendingIntent
        // pauses the service.
        Notification.Action pause = shadowOf(service).getLastForegroundNotification().actions[0];
        assertEquals("Pause", pause.title);
        pause.actionIntent.send();
        idle();
        assertEquals(2, service.playbackState);

        tap(1);
        idle();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // A transient focus loss pauses the playing station.
        shadowOf(audio).getLastAudioFocusRequest().audioFocusRequest.getOnAudioFocusChangeListener()
                .onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertEquals(2, service.playbackState);
        AudioManager.OnAudioFocusChangeListener focus = shadowOf(audio).getLastAudioFocusRequest().audioFocusRequest.getOnAudioFocusChangeListener();
        // Regaining focus resumes a pause that the loss caused.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(1, service.playbackState);
        click(R.id.btn_play); // the user pauses: a short loss and its gain leave it paused
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(2, service.playbackState);
    }

    @Test
    public void videoShowsOnTheSurfaceAndTheListMakesRoom() {
        tap(1);
        idle();
        // Marks the track as video and gives the shadow player a 1280 by 720 size; the following
        // second lets the screen resize for it.
        service.hasVideo = true;
        ReflectionHelpers.setField(shadowOf(service.mediaPlayer), "videoWidth", 1280);
        ReflectionHelpers.setField(shadowOf(service.mediaPlayer), "videoHeight", 720);
        wait(1);
        View surface = activity.findViewById(R.id.surfView);
        assertEquals(View.VISIBLE, surface.getVisibility());
        int height = surface.getLayoutParams().height;
        // Height is the width divided by the 16:9 ratio, truncated to int; a width of 1080 gives
        // 607.
        assertEquals((int) (surface.getLayoutParams().width / (1280f / 720f)), height);
        // The list's bottom margin equals the surface height, so no row sits under the video.
        assertEquals(height, ((ViewGroup.MarginLayoutParams) list().getLayoutParams()).bottomMargin);
        // Next is hidden while the video shows.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_next).getVisibility());

        // A down and an up 50 ms later at the same point make a single tap, which TouchCallback
        // answers by creating the media controller.
        surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
        assertNotNull(activity.mediaController);

        // Hide reports at once and removes the surface a second later.
        click(R.id.btn_hide);
        assertEquals("Video display hidden", text(R.id.txt_try));
        wait(1);
        assertEquals(View.GONE, surface.getVisibility());

        tap(4); // an audio station gets all its controls back
        idle();
        for (int id : new int[]{R.id.btn_next, R.id.btn_previous, R.id.txt_elasped, R.id.txt_total, R.id.seekBar}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
    }
}
