/*
 * A media player screen for stream stations and for audio and video files found on the device,
 * with extra sections hosted as fragments. It binds to MusicService in onStart and routes button
 * taps, list taps and seek bar drags to that service. It reads the service's playbackState,
 * statusText and track details back to redraw the controls. Station lists come from DatabaseHelper
 * queries filtered by a category name and a country name. loadStations turns the rows into adapter
 * entries and into the id playlist that playFromList hands to the service. Flags, filters and the
 * play position live as named rows of tbl_settings, saved in onPause and read back in onResume.
 */
package com.telmerex.www.radvid;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telmerex.www.radvidfree.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.AdConfigBuilder;
import unnamed.AdListener;
import unnamed.AdLoader;
import unnamed.AdTypes;
import unnamed.AdsInitializer;
import unnamed.AppCompatBase;
import unnamed.BackCallback;
import unnamed.BaseFragment;
import unnamed.ButtonListener;
import unnamed.ClickListener;
import unnamed.CrashHandler;
import unnamed.DatabaseHelper;
import unnamed.DialogClickHandler;
import unnamed.DialogOkListener;
import unnamed.FabListener;
import unnamed.GameController;
import unnamed.KeyListener;
import unnamed.LottoFragment;
import unnamed.MainTask;
import unnamed.MoreAppsFragment;
import unnamed.NavigationListener;
import unnamed.PermissionCallback;
import unnamed.RandomNumberFragment;
import unnamed.RefreshListener;
import unnamed.ServiceConnectionImpl;
import unnamed.StationAdapter;
import unnamed.SyncWorker;
import unnamed.TouchCallback;
import unnamed.TouchListenerWrapper;
import unnamed.UserDataFragment;

public class MainActivity extends AppCompatBase implements NavigationListener, SurfaceHolder.Callback, SeekBar.OnSeekBarChangeListener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Built in the constructor with this activity as its context, but opened only in onCreate, so
     * no query may run before that point.
     */
    public final DatabaseHelper database;
    public final ServiceConnectionImpl serviceConnection;
    /**
     * Asks for one permission at a time. It serves the notification request in onCreate and the
     * older storage request in checkStoragePermission, and both report to the same
     * PermissionCallback.
     */
    public final ActivityResultLauncher permissionLauncher;
    /**
     * Asks for a whole array of permissions at once, which the storage path needs on Android 13
     * and later.
     */
    public final ActivityResultLauncher storageLauncher;
    /**
     * Station ids in the same order as the rows shown in the list. playFromList gives the service
     * this same object, so a list position is also an index into it.
     */
    public ArrayList playlist;
    /**
     * Raw rows from the last station query. showDialog briefly reuses it to hold the country names
     * for its spinner, until loadStations replaces it again.
     */
    public ArrayList stationList;
    public ImageView viewImage;
    public final Handler handler;
    public final MainTask progressRunnable;
    public Intent serviceIntent;
    /**
     * The navigation item id last passed to showSection. The help menu uses it to pick its text.
     */
    public int currentSection;
    public long lastTime;
    public Button currentButton;
    /**
     * One ContentValues shared by every insert and update in this class. Each user clears it
     * first, so no column from an earlier write leaks into the next one.
     */
    public final ContentValues values;
    public String lastTable;
    public String country;//country filter value
    public String category;// category filter value
    /**
     * Kept as a field only so addToFavorites can build its update. Each caller sets it fresh
     * before use.
     */
    public String whereClause;
    public String stationTitle;//  station title
    public String stationUrl;// station url
    /**
     * Starts at the "-99" marker and is replaced by the saved value in restoreSettings.
     */
    public String currentDisplay;
    /**
     * Id of the current station, read from the service by loadCurrentStation. The -99 start value
     * stays until a track has been read.
     */
    public int stationId;
    public EditText stationText;
    /**
     * Copied to the service in playFromList. It is stored in tbl_settings as "1" when on.
     */
    public Boolean randomPlay;
    /**
     * When true, a connect failure moves on to the next station (see startStation and
     * checkConnectTimeout) instead of stopping with a message.
     */
    public Boolean continuePlay;
    /**
     * The running buffering animation, kept so that later playback states can stop it.
     */
    public AnimationDrawable connectAnimation;
    public TextView statusText;
    public SeekBar progressBar;
    public TextView elapsedText;
    public TextView totalText;
    public StationAdapter stationAdapter;
    public RecyclerView recyclerView;
    public SyncWorker syncWorker;
    /**
     * The connect timeout in milliseconds. loadSettings sets it from a stored number of seconds,
     * and showDialog maps it onto the timeout spinner.
     */
    public long connectTimeout;
    public TableLayout selectTable;
    public TableLayout selectOptionsTable;
    /**
     * Taken once in onCreate from the active network; nothing here refreshes it later.
     */
    public boolean isConnected;
    public SwipeRefreshLayout swipeRefresh;
    public MediaController mediaController;
    public SurfaceView surfaceView;
    public SurfaceHolder surfaceHolder;
    public MusicService musicService;
    /**
     * Checked before every service call in the playback and save methods, and cleared when
     * onDestroy unbinds.
     */
    public boolean isServiceBound;
    /**
     * True between surfaceCreated and surfaceDestroyed.
     */
    public Boolean surfaceReady;
    /**
     * Reset to zero each time a station starts, skips or resumes, and whenever a progress update
     * is scheduled.
     */
    public long timeoutCounter;
    public CheckBox checkBox;
    /**
     * A duration in milliseconds. onCreate loads it from the durationtime setting. scanMediaStore
     * then overwrites it with each file's length and uses it to skip short files.
     */
    public long durationTime;
    public long elapsedStart;
    public String pendingText;
    public Resources resources;
    public AdLoader adLoader;
    public ConnectivityManager connectivityManager;
    public NetworkInfo networkInfo;
    /**
     * The station list's own layout params object. resizeVideo edits its bottom margin in place to
     * keep the list clear of the video surface.
     */
    public ViewGroup.MarginLayoutParams contentMargins;
    /**
     * Read from a string resource. Only "1" turns the ad loaders and the ad tables on.
     */
    public String adsFlag;
    /**
     * Set by the hide button, and only while the service reports video.
     */
    public boolean videoHidden;

    /**
     * Every filter starts at "All" and every id at -99 until saved settings are restored in
     * onResume.
     */
    public MainActivity() {
        database = new DatabaseHelper(this);
        currentSection = 0;
        values = new ContentValues();
        lastTable = "";
        country = "All";
        category = "All";
        whereClause = "";
        stationTitle = "";
        stationUrl = "";
        currentDisplay = "-99";
        stationList = new ArrayList();
        playlist = new ArrayList();
        stationId = -99;
        isServiceBound = false;
        randomPlay = false;
        continuePlay = false;
        connectTimeout = 25000L;
        timeoutCounter = 0L;
        durationTime = 1000L;
        pendingText = "";
        handler = new Handler();
        surfaceReady = false;
        videoHidden = false;
        adsFlag = "0";
        // One runnable instance is kept, so removeCallbacks in scheduleProgressUpdate and the seek
        // bar handlers can cancel the copy already posted.
        progressRunnable = new MainTask(this, 1);
        // The same connection object is passed to bindService in onStart and to unbindService in
        // onDestroy.
        serviceConnection = new ServiceConnectionImpl(0, this);
        // Registered while the activity is built, before it is created, as the result API asks.
        ActivityResultContract permissionContract = new ActivityResultContracts.RequestPermission();
        permissionLauncher = registerForActivityResult(permissionContract, new PermissionCallback(this, 0));
        ActivityResultContract storageContract = new ActivityResultContracts.RequestMultiplePermissions();
        // Both launchers are created here, in the field initialisation phase, because the result
        // API accepts registration only before the activity reaches the started state.
        storageLauncher = registerForActivityResult(storageContract, new PermissionCallback(this, 1));
    }

    /**
     * Static dispatcher for the control buttons, which picks the action from the view's tag. The
     * outer catch swallows every failure, so a tap made while musicService is still null simply
     * does nothing.
     */
    public static void btn_onClick(MainActivity activity, View view) {
        int position;
        int duration;
        int target;
        // The tag is lower-cased with a fixed locale, so "BTN_PLAY" in a layout still matches
        // "btn_play". A view without a tag throws here and ends in the outer catch.
        String tag = view.getTag().toString().toLowerCase(Locale.US);

        try {
            switch (tag) {
                case "btn_add":
                    // Show add station dialog
                    activity.showDialog(2, "Station Name:");
                    break;

                case "btn_add_c":
                    // Add categories dialog
                    activity.showDialog(1, "Add Categories");
                    break;

                case "btn_edit":
                    // Station edit dialog
                    activity.showDialog(0, "Edit Station");
                    break;
                // Toggles the video display only while the service reports video. Turning the
                // display back on first stops playback, which hides the surface and reloads the
                // list, and then calls togglePlayback to start it again.
                case "btn_hide":
                    Button hideS = activity.findViewById(R.id.btn_hide);
                    if (activity.musicService.hasVideo == true) {
                        if (activity.videoHidden == true) {
                            activity.videoHidden = false;
                            hideS.setBackgroundResource(R.drawable.vidon);
                            activity.stopPlayback();
                            activity.togglePlayback();
                        } else {
                            activity.videoHidden = true;
                            hideS.setBackgroundResource(R.drawable.vidoff);
                            activity.showStatus("Video display hidden");
                        }
                    } else {
                        activity.videoHidden = false;
                        hideS.setBackgroundResource(R.drawable.vidon);
                        activity.showStatus("No Video is playing.");
                    }
                    break;
                case "btn_save1":
                    // Add to favourites
                    activity.addToFavorites();
                    break;

                case "btn_power":
                    // exit
                    activity.finishAffinity();
                    break;
                case "btn_settings":
                    // Show settings dialog
                    activity.showDialog(3, "Settings:");
                    break;
                case "btn_get_allfiles":
                    //Load all stations stored in db.
                    activity.loadStations("All", "All", "");
                    activity.showStatus("Radio Stations Reloaded");
                    break;
                case "btn_get_files":
                    // Request storage permission
                    activity.checkStoragePermission();
                    break;
                case "btn_previous":
                    //Previous track
                    activity.skipStation(false);
                    break;

                case "btn_play":
                    // Toggle track
                    activity.togglePlayback();
                    break;
                case "btn_stop":
                    //Stop track
                    activity.stopPlayback();
                    break;

                case "btn_next":
                    // Play next audio file/station from list.
                    activity.skipStation(true);
                    break;

                // Example: at 58000 ms of a 60000 ms track, 58000 + 5000 = 63000 is past the end,
                // so the seek goes to 60000. With duration 0 no seek happens, because the new
                // position is never at or below zero and the fallback also needs duration > 0.
                case "btn_nextf":
                    // Seek forward 5 seconds
                    try {
                        position = activity.musicService.readPosition();

                        try {
                            duration = activity.musicService.durationMs;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            duration = 0;
                        }

                        position += 5000;
                        if (position <= duration) {
                            activity.musicService.seekToPosition(position);
                        } else {
                            if (duration > 0)
                                activity.musicService.seekToPosition(duration);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Example: at 3000 ms the target is -2000, so the seek goes to 0 instead. Both
                // branches need a known, positive duration, so a track with duration 0 never
                // moves.
                case "btn_prevf":
                    // Seek back 5 seconds
                    try {

                        position = activity.musicService.readPosition();

                        try {
                            duration = activity.musicService.durationMs;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            duration = 0;
                        }
                        target = position - 5000;
                        if (target >= 0) {
                            if (duration > 0)
                                activity.musicService.seekToPosition(target);
                        } else {
                            if (duration > 0)
                                activity.musicService.seekToPosition(0);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                case "btn_go":
                    activity.statusText = activity.findViewById(R.id.txt_direct);
                    break;
                case "btn_sounddwn":
                case "btn_soundup":
                case "btn_soundmute":
                    // no action
                    break;
            }

        } catch (Exception ex) {
        }
    }

    /**
     * Acts only when the service is in state 4, the state that updatePlaybackUi shows with the
     * buffering animation. Other states leave the screen as it is. The service's status text is
     * read after the skip, so the message names the station now being tried.
     */
    public static void checkConnectTimeout(MainActivity activity) {
        try {
            if (activity.musicService.playbackState == 4) {
                if (activity.continuePlay == true) {
                    activity.stopPlayback();
                    activity.skipStation(true);
                    activity.showStatus("Timeout!! connect failure..next station . connecting " + activity.musicService.statusText);
                } else
                    activity.showStatus("Timeout!! connect failure.. select new station or increase connect time via settings, try again");
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Writes the service's current position into the "currposition" settings row, the row
     * togglePlayback reads to resume. It does nothing while the service is unbound or null.
     */
    public static void savePosition(MainActivity activity) {
        ContentValues values = activity.values;
        if (activity.isServiceBound && activity.musicService != null) {
            values.clear();
            String[] whereParams = new String[]{"currposition"};
            values.put("valuetxt", activity.musicService.getCurrentPosition());
            activity.database.update("tbl_settings", values, "settingname = ? ", whereParams);
        }
    }

    /**
     * Returns true for any non-empty path, whether or not it ends in "m3u", and false for an empty
     * one. A null path, or one shorter than three characters such as "ab", makes the substring or
     * toLowerCase call throw, and the catch returns false.
     */
    public static Boolean isPlayablePath(String path) {
        try {
            if (!path.toLowerCase(Locale.US).equals("")) {
                if (path.substring(path.length() - 3, path.length()).equals("m3u")) {
                    return true;
                }
                return true;
            }
            return false;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Looks up txt_try on every call, since statusText is reassigned to other views elsewhere.
     * Selecting the view is what lets a marquee-ellipsized TextView scroll its text.
     */
    public final void showStatus(final String message) {
        statusText = findViewById(R.id.txt_try);
        statusText.setText(message);
        statusText.setSelected(true);
    }

    /**
     * Only types 3, 4 and 5 build a dialog, and any other type returns before anything is shown.
     * Types 4 and 5 return right after showing. Type 3 continues into the two blocks below, which
     * fill the filter spinners and the station fields from the same inflated view.
     */
    public final void showDialog(final int type, String title) {
        int k;
        final AlertDialog.Builder builder;
        View dialogView;
        try {
            builder = new AlertDialog.Builder(this);
            builder.setTitle(title);
            LayoutInflater inflater = getLayoutInflater();
            switch (type) {
                case 3: {
                    dialogView = inflater.inflate(R.layout.edit_station, null);
                    // The checkBox field is pointed first at the random box and then at the
                    // continuous box, so afterwards it holds the second one.
                    checkBox = dialogView.findViewById(R.id.chk_unq1);
                    if (randomPlay == true)
                        checkBox.setChecked(true);
                    else
                        checkBox.setChecked(false);

                    checkBox = dialogView.findViewById(R.id.chk_popup1);
                    if (continuePlay == true)
                        checkBox.setChecked(true);
                    else
                        checkBox.setChecked(false);

                    Spinner spinner = dialogView.findViewById(R.id.spn_duration);
                    //	Create an ArrayAdapter using the string array and a default spinner layout
                    ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                            R.array.conect_values, android.R.layout.simple_spinner_item);

                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinner.setAdapter(adapter);

                    // Maps the millisecond timeout to a spinner index by its text. Example: 25000
                    // selects index 4. A value outside the list, such as 12000, falls back to
                    // index 2.
                    switch (String.valueOf(connectTimeout)) {
                        case "5000": {
                            spinner.setSelection(0, true);
                            break;
                        }
                        case "10000": {
                            spinner.setSelection(1, true);
                            break;
                        }
                        case "15000": {
                            spinner.setSelection(2, true);
                            break;
                        }
                        case "20000": {
                            spinner.setSelection(3, true);
                            break;
                        }
                        case "25000": {
                            spinner.setSelection(4, true);
                            break;
                        }
                        case "30000": {
                            spinner.setSelection(5, true);
                            break;
                        }
                        default: {
                            spinner.setSelection(2, true);
                            break;
                        }
                    }
                    break;
                }
                case 4: {
                    dialogView = inflater.inflate(R.layout.edit_station, null);
                    // Only the exit table of the shared layout is made visible. The early return
                    // skips the spinner and station setup used by type 3.
                    selectTable = dialogView.findViewById(R.id.tbl_exit);
                    selectTable.setVisibility(View.VISIBLE);
                    builder.setView(dialogView).setPositiveButton("ok", new ClickListener(2)).setNegativeButton("Cancel", new ClickListener(3));
                    builder.create();
                    builder.show();
                    return;
                }
                case 5: {
                    builder.setView(inflater.inflate(R.layout.edit_station, null)).setPositiveButton("ok", new DialogOkListener(0, this)).setNegativeButton("Cancel", new ClickListener(4));
                    builder.create();
                    builder.show();
                    return;
                }
                default:
                    return;
            }
        } catch (Exception ignored) {
            return;
        }

        // Reached only by type 3. Country names come sorted, with ids 1, 2 and 5 left out. "All",
        // "Favorites" and "MusicVideos" are then put in front; these are the names loadStations
        // and scanMediaStore handle as special filters.
        try {
            Spinner spinner = dialogView.findViewById(R.id.spn_country);
            stationList = database.query(20, "where iautoid not in (1,2,5) order by country asc", "select country,iautoid from tbl_country ", 0);
            // An empty table yields a single "<No Data>" entry and none of the three fixed names.
            if (stationList.size() == 0) {
                stationList.add("<No Data>");
            } else {
                stationList.add(0, "All");
                stationList.add(1, "Favorites");
                stationList.add(2, "MusicVideos");
            }
            ArrayAdapter dataAdapter = new ArrayAdapter(this, R.layout.spinner_txt_1, stationList);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
            spinner.setAdapter(dataAdapter);
            // Selects the entry equal to the current country, ignoring case. If nothing matches,
            // the spinner stays on its first entry.
            if (spinner.getAdapter().getCount() > 0) {
                for (k = 0; k < spinner.getAdapter().getCount(); k++) {
                    String item = spinner.getAdapter().getItem(k).toString().toLowerCase(Locale.US);
                    String wanted = country.toLowerCase(Locale.US);
                    if (item.equals(wanted)) {
                        spinner.setSelection(k, true);
                        break;
                    }
                }
            }

            spinner = dialogView.findViewById(R.id.spn_category);
            // Category names come straight from the view. Unlike the country list, no "All" entry
            // is added here.
            ArrayList categories = database.query(17, "", " vw_categories ", 0);
            if (categories.size() == 0)
                categories.add("<No Data>");

            dataAdapter = new ArrayAdapter(this, R.layout.spinner_txt_2, categories);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
            spinner.setAdapter(dataAdapter);
            if (spinner.getAdapter().getCount() > 0) {
                for (k = 0; k < spinner.getAdapter().getCount(); k++)
                    if (spinner.getAdapter().getItem(k).toString().toLowerCase(Locale.US).equals(category.toLowerCase(Locale.US))) {
                        spinner.setSelection(k, true);
                        break;
                    }
            }
        } catch (Exception ignored) {
        }

        // This block has its own try, so the dialog is still shown when filling the spinners
        // failed.
        try {
            stationText = dialogView.findViewById(R.id.txt_station);
            // Refreshes stationTitle and stationUrl from the service first, so the fields show the
            // track now loaded.
            loadCurrentStation();
            stationText.setText(stationTitle);

            statusText = dialogView.findViewById(R.id.txt_stat_name);
            statusText.setText("Edit Url : " + stationUrl);

            // The positive handler gets the inflated view, so it can read the checkboxes, spinners
            // and text entered in it.
            builder.setView(dialogView).setPositiveButton("ok", new DialogClickHandler(this, 2, dialogView)).setNegativeButton("Cancel", new ClickListener(1));
            builder.create();
            builder.show();
        } catch (Exception ignored) {
        }
    }

    /**
     * With video, the skip buttons, time labels and seek bar are hidden. The else branch shows
     * them all again.
     */
    public final void fitControlsToVideo(Boolean hasVideo) {
        if (hasVideo) {
            currentButton = findViewById(R.id.btn_previous);
            currentButton.setVisibility(View.GONE);

            currentButton = findViewById(R.id.btn_next);
            currentButton.setVisibility(View.GONE);

            statusText = findViewById(R.id.txt_elasped);
            statusText.setVisibility(View.GONE);

            statusText = findViewById(R.id.txt_total);
            statusText.setVisibility(View.GONE);

            progressBar.setVisibility(View.GONE);
        } else {

            currentButton = findViewById(R.id.btn_previous);
            currentButton.setVisibility(View.VISIBLE);

            currentButton = findViewById(R.id.btn_next);
            currentButton.setVisibility(View.VISIBLE);

            findViewById(R.id.txt_elasped).setVisibility(View.VISIBLE);
            findViewById(R.id.txt_total).setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps the service's numeric playback state onto the play icon, the status image and the
     * buffering animation. State 1 is the only one that shows the pause icon, and state 4 is the
     * only one that starts the animation. States 2, 3 and 5 leave a running animation untouched.
     * Unknown states change only the status text.
     */
    public final void updatePlaybackUi() {
        try {
            showStatus(musicService.statusText);
            int playbackState = musicService.playbackState;

            switch (playbackState) {
                case 0:
                    viewImage.setBackgroundResource(getResources().getIdentifier("connect", "drawable", getPackageName()));
                    if (connectAnimation != null && connectAnimation.isRunning())
                        connectAnimation.stop();
                    break;
                case 1: {
                    currentButton = findViewById(R.id.btn_play);
                    currentButton.setBackgroundResource(getResources().getIdentifier("pause1", "drawable", getPackageName()));
                    viewImage.setBackgroundResource(getResources().getIdentifier("connect", "drawable", getPackageName()));
                    if (connectAnimation != null && connectAnimation.isRunning())
                        connectAnimation.stop();
                    // Station details are refreshed when playback is under way, so the edit dialog
                    // and favourites act on the right id.
                    loadCurrentStation();
                    break;
                }
                case 2: {
                    currentButton = findViewById(R.id.btn_play);
                    currentButton.setBackgroundResource(getResources().getIdentifier("start_play", "drawable", getPackageName()));
                    viewImage.setBackgroundResource(getResources().getIdentifier("connect", "drawable", getPackageName()));
                    break;
                }
                case 4: {
                    currentButton = findViewById(R.id.btn_play);
                    currentButton.setBackgroundResource(getResources().getIdentifier("start_play", "drawable", getPackageName()));
                    loadCurrentStation();
                    viewImage.setBackgroundResource(getResources().getIdentifier("buffer1", "drawable", getPackageName()));
                    // The cast works only if buffer1 is an animation-list drawable. Otherwise the
                    // exception ends in the catch and no animation starts.
                    connectAnimation = (AnimationDrawable) viewImage.getBackground();
                    connectAnimation.start();
                    break;
                }
                case 5: {
                    currentButton = findViewById(R.id.btn_play);
                    currentButton.setBackgroundResource(getResources().getIdentifier("start_play", "drawable", getPackageName()));
                    // State 5 also stops the service, which for video hides the surface and
                    // reloads the list.
                    stopPlayback();
                    break;
                }
                case 3: {
                    currentButton = findViewById(R.id.btn_play);
                    currentButton.setBackgroundResource(getResources().getIdentifier("start_play", "drawable", getPackageName()));
                    break;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Starts the station with the given id and tells the service where it sits in the playlist, so
     * next, previous, random and continuous moves all walk the list shown. startStation returns
     * true unless it throws, so this setup also runs after a failed load.
     */
    public final void playFromList(int position, String id) {

        try {
            if (startStation(id) == true) {
                fitControlsToVideo(false);
                MusicService service = musicService;
                try {
                    // The field, not a copy, is handed over, so a later loadStations changes the
                    // service's list too.
                    service.playlist = playlist;
                    service.currentIndex = position;
                    service.randomPlay = randomPlay;
                    service.continuousPlay = continuePlay;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                progressBar.setProgress(0);
                // The bar runs from 0 to 100 as a percentage, the scale onStopTrackingTouch
                // converts back into milliseconds.
                progressBar.setMax(100);
            }
            // Scheduled whether or not the start succeeded, so the progress tick also runs after a
            // failure.
            scheduleProgressUpdate();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Removing the callback before posting keeps at most one copy of the runnable queued, however
     * often this is called.
     */
    public final void scheduleProgressUpdate() {
        try {
            timeoutCounter = 0L;
            handler.removeCallbacks(progressRunnable);
            handler.postDelayed(progressRunnable, 1000L);
        } catch (Exception ex) {
        }
    }

    /**
     * Restores the play flags and the saved filters, then reloads the station list. One catch
     * covers everything, so any failure skips the remaining steps.
     */
    public final void restoreSettings() {
        ArrayList tmpArray;
        try {
            tmpArray = database.query(20, "",
                    "select valuetxt,settingname from tbl_settings where settingname in ('randomplay','contplay','player_status','current_display','rcur_title','rdcur_track') order by settingname ", 0);

            if (!tmpArray.isEmpty()) {

                // Entries are taken by fixed index from a query ordered by setting name. If fewer
                // than six entries come back, get(5) throws here, and the catch also skips the
                // filter restore and the list reload.
                String savedTrack = (String) tmpArray.get(5);

                currentDisplay = (String) tmpArray.get(4);//saved value
                String randomPlayValue = (String) tmpArray.get(3);

                // Only the text "1" turns the flag on. Any other value, including an empty one,
                // turns it off.
                if (randomPlayValue.equals("1"))
                    randomPlay = true;
                else
                    randomPlay = false;

                String continuePlayValue = (String) tmpArray.get(0);

                if (continuePlayValue.equals("1"))
                    continuePlay = true;
                else
                    continuePlay = false;

                if (musicService != null)
                    showStatus(musicService.statusText);
            }

            // Entries 2 and 3 are treated as the saved country and category ids, the kind
            // saveFilterSettings stores. "-99" or "0" there means no filter.
            ArrayList settings = loadSettings();

            if (settings.get(2).equals("-99") || settings.get(2).equals("0"))
                country = "All";
            else {
                // The stored id is put into the SQL text directly. A lookup that finds no row
                // falls back to "All".
                tmpArray = database.query(20, "", "select country from tbl_country where iautoid = " + settings.get(2), 0);
                if (!tmpArray.isEmpty()) {
                    country = (String) tmpArray.get(0);
                } else
                    country = "All";
            }

            if (settings.get(3).equals("-99") || settings.get(3).equals("0"))
                category = "All";
            else {
                tmpArray = database.query(20, "", "select category from tbl_categories where iautoid = " + settings.get(3), 0);
                if (!tmpArray.isEmpty()) {
                    category = (String) tmpArray.get(0);
                } else
                    category = "All";
            }

            // The reload also writes both filters back through saveFilterSettings when the list is
            // not empty.
            loadStations(category, country, "");

        } catch (Exception ex) {
        }

    }

    /**
     * Stores the player state, the current location and the current position in three settings
     * rows. Nothing is written while unbound. onPause calls this, and togglePlayback later reads
     * the position back.
     */
    public final void saveSettings() {
        String[] whereParams = new String[1];
        int currentPosition = 0;
        String currentLocation = "";
        int playerStatus = 0;
        try {
            if (isServiceBound == true) {
                if (musicService != null) {
                    playerStatus = musicService.playbackState;
                    currentLocation = musicService.currentLocation;
                    values.clear();
                    whereParams[0] = "player_status";
                    values.put("valuetxt", playerStatus);
                    database.update("tbl_settings", values, "settingname = ? ", whereParams);

                    values.clear();
                    whereParams[0] = "current_display";
                    values.put("valuetxt", currentLocation);
                    database.update("tbl_settings", values, "settingname = ? ", whereParams);

                    currentPosition = musicService.getCurrentPosition();
                    values.clear();
                    whereParams[0] = "currposition";
                    values.put("valuetxt", currentPosition);
                    database.update("tbl_settings", values, "settingname = ? ", whereParams);
                }
            }

        } catch (Exception ex) {
            // Any failure in the three writes shows this one message, and the writes already done
            // stay in place.
            showStatus("Error in settings!");
        }

    }

    public final void saveFilterSettings() {
        String[] whereParams = new String[1];
        try {
            ArrayList rows;

            //Record country filter value
            values.clear();
            // The query returns the id of the named country. An unknown name makes get(0) throw.
            // The catch then also skips the category step that follows.
            rows = database.rows("select * from tbl_country where country = ?", new String[]{country}, 0);
            // The first value of the matching row is stored as the usr_fil_country setting.
            // restoreSettings later looks the name up again by this id.
            values.put("valuetxt", (String) rows.get(0));
            whereParams[0] = "usr_fil_country";
            database.update("tbl_settings", values, "settingname = ? ", whereParams);

            //Record category filter value
            values.clear();
            rows.clear();
            // Works the same way for the category. With no matching category row, get(0) throws
            // and the country write above is kept alone.
            rows = database.rows("select * from tbl_categories where category = ?", new String[]{category}, 0);
            values.put("valuetxt", (String) rows.get(0));
            whereParams[0] = "usr_fil_cat";
            database.update("tbl_settings", values, "settingname = ? ", whereParams);
        } catch (Exception ex) {
        }
    }

    /**
     * Switches the main area between the station list and the fragment sections. It first hides
     * the list and the video surface and turns off swipe refresh. Each case then shows only what
     * its section needs. Fragment sections replace whatever fragment fills content_frame. The
     * three web items open a page through a chooser instead.
     */
    public final void showSection(int section) {
        String activeTag;
        FragmentManager fragmentManager;
        BaseFragment fragment;
        try {
            activeTag = "";
            fragmentManager = getSupportFragmentManager();
            View contentFrame = findViewById(R.id.content_frame);
            // recyclerView and swipeRefresh must already be set, so onCreate calls this only after
            // looking them up. Without them the catch below returns early, and currentSection is
            // not updated.
            recyclerView.setVisibility(View.GONE);
            if (musicService != null)
                if (musicService.hasVideo == true)
                    surfaceView.setVisibility(View.GONE);

            currentButton = findViewById(R.id.btn_save1);

            selectTable = findViewById(R.id.tblselect);
            selectOptionsTable = findViewById(R.id.tblselectop);
            selectOptionsTable.setVisibility(View.VISIBLE);
            swipeRefresh.setEnabled(false);
            fragment = null;
            switch (section) {
                case R.id.nav_home:
                    fragment = new RandomNumberFragment();
                    activeTag = "rndnum";
                    contentFrame.setVisibility(View.VISIBLE);
                    selectTable.setVisibility(View.GONE);
                    currentButton.setVisibility(View.GONE);
                    break;
                // The station list section is the only one that enables swipe refresh and shows
                // the list. It brings the video surface back only while the service has video.
                case R.id.nav_slideshow:
                    swipeRefresh.setEnabled(true);
                    activeTag = "radio";
                    contentFrame.setVisibility(View.GONE);
                    selectTable.setVisibility(View.VISIBLE);
                    currentButton.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    if (musicService != null)
                        if (musicService.hasVideo == true)
                            surfaceView.setVisibility(View.VISIBLE);
                    break;
                case R.id.nav_camera:
                    fragment = new LottoFragment();
                    activeTag = "lotto";
                    contentFrame.setVisibility(View.VISIBLE);
                    selectTable.setVisibility(View.GONE);
                    currentButton.setVisibility(View.GONE);
                    break;
                // The games section also hides the options table, which every other section leaves
                // visible.
                case R.id.nav_sudoku:
                    fragment = new GameController();
                    activeTag = "games";
                    contentFrame.setVisibility(View.VISIBLE);
                    selectTable.setVisibility(View.GONE);
                    selectOptionsTable.setVisibility(View.GONE);
                    currentButton.setVisibility(View.GONE);
                    break;
                case R.id.usr_numbers:
                    fragment = new UserDataFragment();
                    activeTag = "usercreate";
                    contentFrame.setVisibility(View.VISIBLE);
                    selectTable.setVisibility(View.GONE);
                    currentButton.setVisibility(View.GONE);
                    break;
                case R.id.usr_moreapps:
                    fragment = new MoreAppsFragment();
                    activeTag = "moreapps";
                    contentFrame.setVisibility(View.VISIBLE);
                    selectTable.setVisibility(View.GONE);
                    currentButton.setVisibility(View.GONE);
                    break;
                case R.id.web_site:
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setType("*/*");
                        intent.setData(Uri.parse(getResources().getString(R.string.lb_sud_site)));
                        // A missing browser throws ActivityNotFoundException, which the inner
                        // catch swallows.
                        startActivity(new Intent(Intent.createChooser(intent, "Open webpage with:")));
                    } catch (Exception ignored) {
                    }
                    break;
                case R.id.web_pro:
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setType("*/*");
                        intent.setData(Uri.parse(getResources().getString(R.string.lb_nzlausl)));
                        startActivity(new Intent(Intent.createChooser(intent, "Open webpage with:")));
                    } catch (Exception ignored) {
                    }
                    break;
                case R.id.web_privacy:
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setType("*/*");
                        intent.setData(Uri.parse(getResources().getString(R.string.lb_link_pri)));
                        startActivity(new Intent(Intent.createChooser(intent, "Open webpage with:")));
                    } catch (Exception ignored) {
                    }
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }

        try {
            // Set for every section, including the web items, so the help text then falls to its
            // default case.
            currentSection = section;
            if (fragment != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Each fragment is added under its tag, and replace removes the one shown before.
                transaction.replace(R.id.content_frame, fragment, activeTag);
                transaction.commit();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Pauses when the service reports it is ready. Otherwise it resumes the last loaded track at
     * its saved position, or, when no title is known, starts the first row of the list. Nothing
     * happens while unbound.
     */
    public final void togglePlayback() {
        try {
            if (isServiceBound == true) {

                if (musicService.isReady() == true) {
                    // The icon changes to play only when the pause call reports success.
                    if (musicService.pausePlayback() == true) {

                        currentButton = findViewById(R.id.btn_play);
                        currentButton.setBackgroundResource(getResources().getIdentifier("start_play", "drawable", getPackageName()));
                    }

                } else {
                    currentButton = findViewById(R.id.btn_play);
                    currentButton.setBackgroundResource(getResources().getIdentifier("pause1", "drawable", getPackageName()));
                    loadCurrentStation();

                    /*Start playback from saved music file and position */
                    if (stationTitle.equals("") == false) {
                        if (musicService.resumePlayback() == true) {
                            int currentPosition = 0;

                            try {

                                //Saved position
                                if (isServiceBound == true) {
                                    ArrayList rows = database.query(20, "", "Select valuetxt from tbl_settings where settingname = 'currposition'", 0);
                                    if (rows.size() > 0) {
                                        // Example: a saved "-1" becomes 0. A value that is not a
                                        // number throws, and the catch leaves the position at 0,
                                        // so playback restarts from the beginning.
                                        currentPosition = Integer.parseInt((String) rows.get(0));
                                        if (currentPosition < 0)
                                            currentPosition = 0;
                                    }

                                }

                            } catch (Exception ex) {

                            }
                            musicService.seekToPosition(currentPosition);
                            scheduleProgressUpdate();
                            timeoutCounter = 0L;
                        }
                    } else {
                        // With a null adapter this throws into the outer catch, so before any list
                        // has loaded the play button does nothing.
                        if (stationAdapter.items.size() > 0) {
                            //No music file loaded
                            playFromList(0, stationAdapter.itemAt(0));
                        }
                    }

                }
            }

        } catch (Exception ex) {

        }
    }

    /**
     * Stops the service and resets the play icon. When the stopped media was video, it also hides
     * the surface, lets resizeVideo recompute the list margin, and reloads the list with the
     * current filters.
     */
    public final void stopPlayback() {

        try {
            if (isServiceBound == true) {

                if (musicService.stopPlayback() == true) {

                    currentButton = findViewById(R.id.btn_play);
                    currentButton.setBackgroundResource(getResources().getIdentifier("start_play", "drawable", getPackageName()));
                    if (musicService.hasVideo == true) {
                        surfaceView.setVisibility(View.GONE);
                        resizeVideo();
                        loadStations(category, country, "");
                    }

                }
            }
        } catch (Exception ex) {
        }

    }

    /**
     * Sets favorite = 1 on the tbl_radio row whose id is stationId. It then shows the favourites
     * list for all categories. While stationId is still -99, the update targets id -99.
     */
    public final void addToFavorites() {

        try {
            lastTable = "";
            values.clear();
            values.put("favorite", 1);

            lastTable = "tbl_radio";
            whereClause = "iautoid = ? ";
            String[] whereParams = new String[1];
            whereParams[0] = String.valueOf(stationId);
            database.update(lastTable, values, whereClause, whereParams);
            // Arguments go category first, then country, so this reads the favourites view with no
            // category filter.
            loadStations("All", "Favorites", "");
            showStatus("Station Added to Favorite");
        } catch (Exception ex) {
        }

    }

    /**
     * Returns true whenever the call completes, whether or not the station loaded. It returns
     * false only when something throws, for example while musicService is null.
     */
    public final Boolean startStation(String id) {
        try {
            //Prepare for streaming
            if (musicService.loadStation(id) == true)
                timeoutCounter = 0L;
            else {
                stopPlayback();
                if (continuePlay == true) {
                    showStatus("Timeout!! connect failure..moving to next station ... connecting");
                    skipStation(true);

                }
                // Runs after the timeout message, so the service's own status text is what stays
                // on screen.
                showStatus(musicService.statusText);
            }
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Splits the service's track details on "|" and reads the id from field 0, the title from
     * field 1 and the URL from field 8. Example: with only five fields, the id and title are
     * updated and then field 8 throws, so stationUrl keeps its old value. A non-numeric id leaves
     * all three unchanged.
     */
    public final void loadCurrentStation() {
        try {
            String[] stationInfo = musicService.getTrackDetails().split("\\|");
            if (stationInfo.length > 2) {
                stationId = Integer.parseInt(stationInfo[0]);  // station id
                stationTitle = stationInfo[1];//station name
                stationUrl = stationInfo[8];
            }

        } catch (Exception ex) {

        }
    }

    /**
     * Moves forward or back through the service's playlist. timeoutCounter is reset only when the
     * move succeeds, but progress updates are rescheduled either way while bound.
     */
    public final void skipStation(Boolean forward) {
        try {
            if (isServiceBound == true) {
                if (forward == true) {
                    if (musicService.playNextTrack() == true) {
                        timeoutCounter = 0L;
                    }
                } else {
                    if (musicService.playPreviousTrack() == true) {
                        timeoutCounter = 0L;
                    }
                }
                scheduleProgressUpdate();
            }
        } catch (Exception ignored) {

        }

    }

    /**
     * Inserts a new country name (catVal 0) or category name (catVal 1). Any other catVal inserts
     * nothing.
     */
    public final void addFilterItem(int catVal, String itmData) {
        try {
            lastTable = "";
            values.clear();
        } catch (Exception ex) {
            return;
        }
        try {
            switch (catVal) {
                case 0:

                    values.put("country", itmData);

                    lastTable = "tbl_country";
                    database.insert(lastTable, values);
                    break;
                case 1:
                    values.put("category", itmData);
                    lastTable = "tbl_categories";
                    database.insert(lastTable, values);
                    break;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Copies device media into tbl_radio in two passes, audio first and video second. Each row is
     * stored with the fixed country id "5" and category id "8". It returns false if a query yields
     * no cursor or anything throws. After both passes it returns true and, if any row was
     * inserted, shows the MusicVideos list.
     */
    public final Boolean scanMediaStore() {
        Cursor audioCursor;
        int itemCount;
        ContentResolver queryBuilder;
        Uri externalContent;
        int locationIndex;
        int uniqueIdIdx;
        int yearIndex;
        int durationIndex;
        int albumIndex;
        int artistIndex;
        int dataIdx;
        try {
            queryBuilder = getContentResolver();
            externalContent = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            itemCount = 0;
            int pass = 0;
            while (true) {
                // The end test is at the top of the loop, so both passes run before the list is
                // reloaded.
                if (pass >= 2) {
                    if (itemCount > 0) {
                        category = "MusicVideos";
                        country = category;
                        loadStations("MusicVideos", "MusicVideos", "");
                    } else
                        showStatus("<No Data>");
                    values.clear();
                    return true;
                }
                // From the second pass on, the same cursor variable reads video instead of audio.
                if (pass > 0) {
                    externalContent = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                }
                audioCursor = queryBuilder.query(externalContent, null, null, null, null);
                // A null cursor on the video pass returns false, but the audio rows already
                // inserted stay in the table.
                if (audioCursor == null) {
                    return false;
                }
                // Rows from an earlier scan are deleted once, before the audio pass, so audio and
                // video together replace them.
                if (pass == 0) {
                    //Remove audio data
                    database.delete("tbl_radio", "device = ? and country = ?", new String[]{"phone", "5"});
                }
                // An empty cursor skips to the next pass, so videos are read even with no audio.
                if (!audioCursor.moveToFirst()) {
                    audioCursor.close();
                    ++pass;
                    continue;
                }

                if (pass == 0) {
                    // getColumnIndex returns -1 for a missing column, and reading -1 throws, so
                    // such a cursor ends the scan through the catch.
                    locationIndex = audioCursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
                    uniqueIdIdx = audioCursor.getColumnIndex(MediaStore.Audio.Media._ID);
                    yearIndex = audioCursor.getColumnIndex(MediaStore.Audio.Media.YEAR);
                    durationIndex = audioCursor.getColumnIndex(MediaStore.Audio.Media.DURATION);
                    albumIndex = audioCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM);
                    artistIndex = audioCursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
                    dataIdx = audioCursor.getColumnIndex(MediaStore.Audio.Media.DATA);

                } else {
                    locationIndex = audioCursor.getColumnIndex(MediaStore.Video.Media.TITLE);
                    uniqueIdIdx = audioCursor.getColumnIndex(MediaStore.Video.Media._ID);
                    // The video table has no year column, so the date taken is stored in the year
                    // field instead.
                    yearIndex = audioCursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN);
                    durationIndex = audioCursor.getColumnIndex(MediaStore.Video.Media.DURATION);
                    albumIndex = audioCursor.getColumnIndex(MediaStore.Video.Media.ALBUM);
                    artistIndex = audioCursor.getColumnIndex(MediaStore.Video.Media.ARTIST);
                    dataIdx = audioCursor.getColumnIndex(MediaStore.Video.Media.DATA);
                }

                while (true) {
                    String uniqueStr = String.valueOf(audioCursor.getLong(uniqueIdIdx));
                    String yearValue = audioCursor.getString(yearIndex);

                    // The "<unknown>" placeholder and null both become a readable default.
                    // Example: a null year is stored as "1900".
                    String yearStr = (yearValue != null) ? yearValue.replace("<unknown>", "1900") : "1900";
                    String locationName = audioCursor.getString(locationIndex);
                    String locationStr = (locationName != null) ? locationName.replace("<unknown>", "Unknown Title") : "Unknown Title";
                    String durationStr = audioCursor.getString(durationIndex);
                    if (durationStr != null) {
                        durationStr = durationStr.replace("<unknown>", "Unknown Duration");
                        try {
                            // A duration that is not a number sets 1000, which passes the length
                            // test below. A null duration leaves durationTime as the previous row
                            // set it, so that earlier value decides whether this row is kept.
                            durationTime = Long.parseLong(durationStr);
                        } catch (Exception ex) {
                            durationTime = 1000L;
                        }
                    } else
                        durationStr = "Unknown Duration";

                    String albumInfo = audioCursor.getString(albumIndex);
                    albumInfo = (albumInfo != null) ? albumInfo.replace("<unknown>", "Unknown Album") : "Unknown Album";

                    String artistValue = audioCursor.getString(artistIndex);
                    String artistStr = (artistValue != null) ? artistValue.replace("<unknown>", "Unknown Artist") : "Unknown Artist";
                    String dataValue = audioCursor.getString(dataIdx);
                    String dataStr = (dataValue != null) ? dataValue.replace("<unknown>", "Unknown Location") : "Unknown Location";
                    values.clear();
                    values.put("device", "phone");
                    values.put("country", "5");
                    values.put("category", "8");
                    values.put("location", locationStr); // Name
                    values.put("station", dataStr);// Folder
                    values.put("year", yearStr);//Year
                    values.put("duration", durationStr);
                    values.put("album", albumInfo);//Album
                    values.put("artist", artistStr);//Artist
                    // Files shorter than one second are skipped. Example: 850 ms fails this test,
                    // while 1000 ms passes.
                    if (durationTime > 999) {
                        // Save to db
                        if (database.insert("tbl_radio", values) == true) {
                            itemCount++;
                        }
                    }
                    // moveToFirst has already succeeded, so each pass reads at least one row
                    // before this check ends it.
                    if (audioCursor.moveToNext() == false)
                        break;
                }
                audioCursor.close();
                ++pass;
            }

        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Queries stations for a category and a country, given by name. It then rebuilds the playlist
     * of ids and a new adapter from the rows. The filter fields are updated first, so they change
     * even when the query fails.
     */
    public final void loadStations(String categoryTxt, String countryTxt, String whereData) {
        String sql_filter = "";

        ArrayList stationRows = new ArrayList();//station array
        try {

            country = countryTxt;

            category = categoryTxt;

            // This builds the filter from the category and country names. If both are "All", only
            // the ordering is kept. If one is "All", only the other is filtered. A non-empty
            // whereData replaces the whole filter. The names go in as parameters, args in the
            // order of their placeholders.
            sql_filter = " where country = (Select iautoid from tbl_country where country = ?) and category = (Select iautoid from tbl_categories where category = ?) order by location asc ";
            String[] args = {country, categoryTxt};
            String favoritesFilter = " order by location asc ";
            int allCategories = 0;

            if (categoryTxt.toLowerCase(Locale.US).equals("all")) {
                allCategories = 1;

                favoritesFilter = " order by location asc ";

                sql_filter = " where country = (Select iautoid from tbl_country where country = ?) order by location asc ";
                args = new String[]{country};
            }

            // Example: category "Rock" and country "All" reach the branch below, which keeps only
            // the category test, with args {"Rock"}.
            if (country.toLowerCase(Locale.US).equals("all") && allCategories == 1) {
                sql_filter = " order by location asc ";
                args = null;
            }

            if (country.toLowerCase(Locale.US).equals("all") && allCategories != 1) {
                sql_filter = " where category = (Select iautoid from tbl_categories where category = ?) order by location asc ";
                args = new String[]{categoryTxt};
            }

            // searchStations passes its LIKE clause here. The clause replaces the filter and
            // carries no parameters.
            if (whereData.length() > 0) {
                sql_filter = whereData;
                args = null;
            }

            // Favorites reads a separate view. For it only the category can narrow the list,
            // through favoritesFilter.
            if (country.toLowerCase(Locale.US).equals("favorites") == true) {

                args = null;
                if (allCategories != 1) {
                    favoritesFilter = " where category = (Select iautoid from tbl_categories where category = ?) order by location asc ";
                    args = new String[]{categoryTxt};
                }

                stationList = database.select("select * from vw_station_fav " + favoritesFilter, args);
            } else
                stationList = database.select("select * from vw_station " + sql_filter, args);
            // An empty result leaves the playlist and the adapter as they were, so the previous
            // rows stay on screen and in the service.
            if (stationList.size() == 0) {
                stationList.add("<No Data>");
                showStatus("<No Data>");

            } else {

                // Filters are stored only when they produce rows, so restoreSettings never comes
                // back to an empty list.
                saveFilterSettings();

                // playFromList hands this same list object to the service, so the clear and refill
                // below also change the list the service holds.
                playlist.clear();
                for (int i = 0; i < stationList.size(); ++i) {
                    //split station into station_id,title,url,filter etc
                    String row = (String) stationList.get(i);
                    // Each row is "|"-separated, with the id in field 0, the URLs in fields 2 and
                    // 3 and the title in field 4. They are rejoined with "^" for the adapter. A
                    // row with fewer than five fields throws, leaving the playlist half refilled
                    // and the old adapter in place.
                    String[] parts = row.split("\\|");
                    String id = parts[0].trim();
                    String title = parts[4].trim();
                    String url = parts[2].trim();
                    String altUrl = parts[3].trim();
                    row = id + "^" + title + "^" + url + "^" + altUrl;
                    stationRows.add(row);

                    // Ids go into the playlist in the same order as the adapter rows, so a list
                    // position means the same station in both.
                    playlist.add(id);
                }

                // The old adapter is detached before a new one is built, so the list never shows a
                // mix of rows.
                if (stationAdapter != null) {
                    recyclerView.removeAllViewsInLayout();
                    recyclerView.setAdapter(null);
                    stationAdapter.notifyDataSetChanged();
                }
                // A single-column grid, so each station takes a full row.
                recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
                stationAdapter = new StationAdapter();
                stationAdapter.filterMode = "all";
                stationAdapter.items = new ArrayList();
                stationAdapter.inflater = LayoutInflater.from(this);
                stationAdapter.items = stationRows;
                stationAdapter.context = this;
                // The adapter gets this activity as both its listener and its context.
                stationAdapter.listener = this;
                recyclerView.setAdapter(stationAdapter);
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * Searches all stations by location text, resetting both filters to All. The text is
     * lower-cased, and SQLite's LIKE ignores ASCII case anyway. Example: typing o'neil gives
     * "where Location like '%o''neil%'". No order clause is added, so results come in the view's
     * own order.
     */
    public final void searchStations() {
        String extractString;

        try {
            statusText = findViewById(R.id.txt_search);
            // Quotes are doubled so the search text stays inside the SQL literal
            extractString = "where Location like '%" + statusText.getText().toString().toLowerCase(Locale.US).replace("'", "''") + "%'";
            loadStations("All", "All", extractString);

        } catch (Exception ex) {
        }
    }

    /**
     * Sizes the video surface to fit the screen without changing the video's shape. It sets the
     * list's bottom margin to the video height, or to zero when no video is ready.
     */
    public final void resizeVideo() {

        try {
            if (musicService != null) {

                if (isServiceBound == true) {
                    if (musicService.isReady() == true && musicService.hasVideo == true) {
                        Point size = new Point();
                        getWindowManager().getDefaultDisplay().getSize(size);
                        int screenWidth = size.x;
                        int screenHeight = size.y;

                        float videoRatio = (float) musicService.mediaPlayer.getVideoWidth() / (float) musicService.mediaPlayer.getVideoHeight();
                        float screenRatio = (float) screenWidth / (float) screenHeight;

                        ViewGroup.LayoutParams layout = surfaceView.getLayoutParams();
                        // Example: a 1280x720 video (ratio about 1.778) on a 1080x2340 screen
                        // (about 0.462) is wider than the screen, so it gets width 1080 and height
                        // 1080 / 1.778 = 607.
                        if (videoRatio > screenRatio) {
                            layout.width = screenWidth;
                            layout.height = (int) ((float) screenWidth / videoRatio);
                        } else {
                            layout.width = (int) (videoRatio * (float) screenHeight);
                            layout.height = screenHeight;
                        }

                        // Example: a 720x1280 video on a 1080x1920 screen has the same ratio, so
                        // it takes the else branch at 1080x1920. Since 1920 >= 1900, the height
                        // drops to 1440 while the width stays 1080.
                        if (layout.height >= 1900) {
                            layout.height = (int) (layout.height * 0.75);
                        }

                        surfaceView.setLayoutParams(layout);

                        // contentMargins is the list's own params object, so setting the margin
                        // here moves the list without calling setLayoutParams.
                        contentMargins.setMargins(0, 0, 0, layout.height);

                    } else {
                        contentMargins.setMargins(0, 0, 0, 0);
                    }
                }
            }
        } catch (Exception ex) {
        }


    }

    /**
     * Sizes the four transport buttons and the status image from the screen width, with a flatter
     * height in landscape. All five views are given the same LayoutParams object, so they share
     * one size.
     */
    public final void updateLayoutSize() {
        try {

            int dx;
            int dy;
            int newSize;
            int orientation;
            Button editBtn;

            Point size = new Point();
            getWindowManager().getDefaultDisplay().getSize(size);
            final double RATIO = 7.7;
            // Example: a 1080-pixel-wide screen gives 1080 / 7.7 - 10 = 130 (truncated). That
            // makes the buttons 130x78 in portrait (0.6) or 130x65 in landscape (0.5).
            newSize = (int) (size.x / RATIO - 10.0);
            dx = newSize;
            dy = newSize;
            // resources is set in onCreate. Before that, this line throws and the catch leaves
            // every size unchanged.
            orientation = resources.getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                dy = (int) (dy * 0.5);

            } else {
                dy = (int) (dy * 0.6);

            }

            // scale button width and height based on screen width

            editBtn = findViewById(R.id.btn_previous);
            final ViewGroup.LayoutParams layout = editBtn.getLayoutParams();
            layout.width = dx;
            layout.height = dy;
            editBtn.setLayoutParams(layout);


            editBtn = findViewById(R.id.btn_next);
            editBtn.setLayoutParams(layout);

            editBtn = findViewById(R.id.btn_stop);
            editBtn.setLayoutParams(layout);

            editBtn = findViewById(R.id.btn_play);
            editBtn.setLayoutParams(layout);
            viewImage.setLayoutParams(layout);

        } catch (Exception ignored) {
        }

    }

    /**
     * Returns the filter settings as a list and sets connectTimeout from the fifth entry as a
     * number of seconds. Appending "000" turns "25" into 25000 ms. An empty table yields the
     * defaults "3","2","3","2" and 25000. A list of four or fewer entries also keeps 25000. A
     * non-numeric fifth value throws to the caller, since there is no catch here.
     */
    public final ArrayList loadSettings() {
        ArrayList tmpArray = database.query(20, " where settingname in ('def_fil_country','def_fil_cat','usr_fil_country','usr_fil_cat','conect_duration')", "select valuetxt from tbl_settings ", 0);
        if (tmpArray.isEmpty()) {
            tmpArray.add("3");
            tmpArray.add("2");

            tmpArray.add("3");
            tmpArray.add("2");

            connectTimeout = 25000L;
        } else {
            if (tmpArray.size() > 3) {
                connectTimeout = Long.parseLong((String) tmpArray.get(4) + "000");
            } else
                connectTimeout = 25000L;
        }

        return tmpArray;
    }

    /**
     * Requests media read access if it is missing. On Android 13 and later it requests the
     * DatabaseHelper.permissions array but checks only its second entry. Earlier versions use
     * READ_EXTERNAL_STORAGE. After a request, the method returns, and what follows is up to the
     * launcher's callback.
     */
    public final void checkStoragePermission() {

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                String[] permissions = DatabaseHelper.permissions;
                if (ContextCompat.checkSelfPermission(this, permissions[1]) != PackageManager.PERMISSION_GRANTED) {
                    storageLauncher.launch(permissions);
                    return;
                }
            } else {
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    permissionLauncher.launch(android.Manifest.permission.READ_EXTERNAL_STORAGE);
                    return;
                }
            }
            // With the permission held, the scan runs at once.
            scanMediaStore();
        } catch (Exception e) {
        }
    }

    /**
     * Sets up the toolbar, drawer and navigation first, and asks for notification permission on
     * Android 13 and later. Everything after that sits in one try, so a failure anywhere, starting
     * with opening the database, skips the rest of the setup and shows the database message.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Install the toolbar as the support action bar
        setSupportActionBar(toolbar);

        FloatingActionButton fab = findViewById(R.id.fab);

        fab.setOnClickListener(new FabListener());
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // Sync the toggle with the start drawer state
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        try {

            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) && (ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED))
                permissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS);

        } catch (Exception e) {
        }
        //Open database
        try {
            // Must run before the durationtime query below and before any method that queries or
            // writes settings.
            database.open();
            resources = getResources();
            recyclerView = findViewById(R.id.rvMusic);
            adsFlag = getResources().getString(R.string.appads);
            // Ads are loaded only when the string resource is "1". Two loaders are created, for
            // the startup and exit ads, and only the second is kept in adLoader.
            if (adsFlag.equals("1")) {
                AdsInitializer.initialize(new MainTask(this, 0));
                AdListener listener = new AdListener();
                AdConfigBuilder config = new AdConfigBuilder();
                AdLoader loader = new AdLoader(config);
                if (config.listener != null) {
                    Log.println(Log.ERROR, "AppBrain", "You should only call either setListener() or setFinishOnExit() once");
                }
                config.listener = listener;
                loader.load(AdTypes.STARTUP_AD);
                loader.attach(this);
                config = new AdConfigBuilder();
                loader = new AdLoader(config);
                loader.load(AdTypes.EXIT_AD);
                loader.attach(this);
                this.adLoader = loader;
                findViewById(R.id.tbl_app_brain).setVisibility(View.VISIBLE);
                findViewById(R.id.tbl_app_brain1).setVisibility(View.VISIBLE);
            }
            // Registered with this activity as the lifecycle owner, so the callback is removed
            // when the activity is destroyed.
            BackCallback backCallback = new BackCallback(this);
            getOnBackPressedDispatcher().addCallback(this, backCallback);

            viewImage = findViewById(R.id.img_view_vw);
            elapsedText = findViewById(R.id.txt_elasped);
            totalText = findViewById(R.id.txt_total);

            currentButton = findViewById(R.id.btn_get_allfiles);
            currentButton.setOnClickListener(new ButtonListener(this, 2));

            currentButton = findViewById(R.id.btn_search);
            currentButton.setOnClickListener(new ButtonListener(this, 3));

            // The search button also gets a key listener, in addition to its click listener.
            currentButton.setOnKeyListener(new KeyListener(this));

            currentButton = findViewById(R.id.btn_cancel);
            currentButton.setOnClickListener(new ButtonListener(this, 4));

            currentButton = findViewById(R.id.btn_save1);
            currentButton.setOnClickListener(new ButtonListener(this, 2));

            currentButton = findViewById(R.id.btn_previous);
            currentButton.setOnClickListener(new ButtonListener(this, 2));

            currentButton = findViewById(R.id.btn_play);
            currentButton.setOnClickListener(new ButtonListener(this, 2));

            currentButton = findViewById(R.id.btn_stop);
            currentButton.setOnClickListener(new ButtonListener(this, 2));

            currentButton = findViewById(R.id.btn_play);
            currentButton.setOnClickListener(new ButtonListener(this, 2));

            currentButton = findViewById(R.id.btn_next);
            currentButton.setOnClickListener(new ButtonListener(this, 2));

            currentButton = findViewById(R.id.btn_hide);
            currentButton.setOnClickListener(new ButtonListener(this, 2));

            currentButton = findViewById(R.id.btn_nextf);
            currentButton.setOnClickListener(new ButtonListener(this, 2));

            currentButton = findViewById(R.id.btn_prevf);
            currentButton.setOnClickListener(new ButtonListener(this, 2));

            currentButton = findViewById(R.id.btn_power);
            currentButton.setOnClickListener(new ButtonListener(this, 2));

            currentButton = findViewById(R.id.btn_get_files);
            currentButton.setOnClickListener(new ButtonListener(this, 2));

            currentButton = findViewById(R.id.btn_settings);
            currentButton.setOnClickListener(new ButtonListener(this, 2));

            progressBar = findViewById(R.id.seekBar);
            // The three seek bar callbacks below then receive the bar's events.
            progressBar.setOnSeekBarChangeListener(this);
            ArrayList tmpArray = database.query(20, "", "Select valuetxt from tbl_settings where settingname = 'durationtime'", 0);
            if (tmpArray.size() > 0) {
                try {
                    // A stored value that is not a number falls back to 1000 ms, the same value
                    // the constructor set.
                    durationTime = Long.parseLong((String) tmpArray.get(0));
                } catch (Exception ex) {
                    durationTime = 1000L;
                }
            }
            showStatus("Waiting .... ");

            GestureDetector gestureDetector = new GestureDetector(this, new TouchCallback(this));
            // The same params object that resizeVideo later edits in place.
            contentMargins = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
            surfaceView = findViewById(R.id.surfView);
            surfaceHolder = surfaceView.getHolder();
            // surfaceCreated and surfaceDestroyed below then follow the surface's life.
            surfaceHolder.addCallback(this);
            surfaceView.setOnTouchListener(new TouchListenerWrapper(1, gestureDetector));

            syncWorker = new SyncWorker(4);

            //check if its connected or connecting to network
            connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            networkInfo = connectivityManager.getActiveNetworkInfo();
            isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();

            swipeRefresh = findViewById(R.id.swipeRefresh);
            swipeRefresh.setColorSchemeResources(android.R.color.holo_green_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_blue_bright);

            // One listener class serves both refresh and the child scroll check, each through its
            // own instance.
            swipeRefresh.setOnRefreshListener(new RefreshListener(this));
            swipeRefresh.setOnChildScrollUpCallback(new RefreshListener(this));
            // Sets the Default Handler
            CrashHandler crashHandler = new CrashHandler();
            crashHandler.activity = this;
            // Replaces the process-wide default handler, so uncaught exceptions on any thread
            // reach crashHandler.
            Thread.setDefaultUncaughtExceptionHandler(crashHandler);

            // Called last, because it needs recyclerView, swipeRefresh and surfaceView, which are
            // all set above.
            showSection(R.id.nav_slideshow);
        } catch (Exception e) {
            showStatus("Unable to create database. Check permissions.");
        }

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * The help item shows a dialog whose text depends on the section last opened. The settings
     * item is consumed without further action, and other items go to the base class.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            return true;
        }

        if (id == R.id.action_help) {

            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Info:");
                View dialogView = getLayoutInflater().inflate(R.layout.view_info, null);


                TextView editName = dialogView.findViewById(R.id.txt_inst_details1);

                // Sections without their own text, such as the more-apps page, fall to the default
                // case and show the radio help.
                switch (currentSection) {
                    case R.id.nav_camera:
                        editName.setText(R.string.lb_lgames);
                        break;
                    case R.id.nav_home:
                        editName.setText(R.string.lb_insturcts);
                        break;
                    case R.id.nav_slideshow:
                        editName.setText(R.string.lb_radio);
                        break;
                    case R.id.nav_sudoku:
                        editName.setText(R.string.lb_sud_game);
                        break;
                    case R.id.usr_numbers:
                        editName.setText(R.string.lb_usercreate);
                        break;
                    default:
                        editName.setText(R.string.lb_radio);
                        break;
                }


                builder.setView(dialogView).setPositiveButton("ok", new ClickListener(5));
                builder.create();
                builder.show();
            } catch (Exception ex) {

            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Android calls this only for configuration changes the activity is declared to handle itself.
     * Landscape opens the drawer and portrait closes it. In both cases the video and the buttons
     * are resized for the new screen.
     */
    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        int orientation;

        try {

            orientation = configuration.orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (drawerController() != null)
                    drawerController().openDrawer();
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (drawerController() != null)
                    drawerController().closeDrawer();
            }
            resizeVideo();
            updateLayoutSize();
        } catch (Exception ex) {
        }
    }

    /**
     * Left empty: seeking happens only when the drag ends, in onStopTrackingTouch.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public final void onPause() {
        try {
            super.onPause();
            // super.onPause runs first. The settings saved here are read back in onResume through
            // restoreSettings.
            saveSettings();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        try {
            // No queued progress update runs while the thumb is being dragged.
            handler.removeCallbacks(progressRunnable);
        } catch (Exception ex) {
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        int seekPosition;

        try {
            handler.removeCallbacks(progressRunnable);
            int duration;
            try {
                duration = musicService.durationMs;
            } catch (Exception ex) {
                ex.printStackTrace();
                duration = 0;
            }

            int progress = seekBar.getProgress();

            // The duration is cut to whole seconds before scaling. Example: progress 50 of a
            // 245000 ms track gives 0.5 x 245 = 122.5, truncated to 122, so the seek goes to
            // 122000 ms. A zero duration skips the seek.
            seekPosition = (int) ((double) progress / 100.0D * (double) (duration / 1000)) * 1000;
            if (duration > 0)
                musicService.seekToPosition(seekPosition);

            // Progress updates start again one second after the drag ends, whether or not a seek
            // happened.
            handler.postDelayed(progressRunnable, 1000L);
        } catch (Exception ex) {
        }
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * Attaches the player's output to the new surface when a player exists. The ready flag is set
     * either way.
     */
    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        try {
            if (musicService != null)
                if (musicService.mediaPlayer != null) {
                    musicService.mediaPlayer.setDisplay(surfaceHolder);
                }

            surfaceReady = true;
        } catch (Exception ex) {

            ex.printStackTrace();
        }


    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }

    @Override
    public final void onResume() {
        // restoreSettings reloads the list before the playback controls are redrawn. The redraw
        // needs a bound service, so on the first resume it may be skipped.
        try {
            super.onResume();
            restoreSettings();
            if (isServiceBound == true) {
                updatePlaybackUi();
            }

            updateLayoutSize();

        } catch (Exception ex) {
        }
    }

    @Override
    public final void onStart() {
        try {
            super.onStart();

            // serviceIntent stays set after the first start, so later onStart calls, after the
            // activity was stopped, neither bind nor start the service again.
            if (serviceIntent == null) {
                serviceIntent = new Intent(this, MusicService.class);
                bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    startService(serviceIntent);
                } else {
                    // From Android O on, a service started with startForegroundService must
                    // promote itself to the foreground soon after it starts.
                    ContextCompat.startForegroundService(this, serviceIntent);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    @Override
    public final void onDestroy() {
        try {
            super.onDestroy();
            if (isServiceBound == true) {
                // Unbinds first, and only if bound, then stops the started service, so it does not
                // keep running after this activity is gone.
                unbindService(serviceConnection);
                isServiceBound = false;
            }
            try {
                if (serviceIntent != null)
                    stopService(serviceIntent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
