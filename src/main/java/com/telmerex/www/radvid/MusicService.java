/*
 * Runs radio and media playback in a foreground Android service around one MediaPlayer, and keeps
 * a notification updated with the current status text. A playlist entry goes to loadStation, which
 * reads its row from tbl_radio and passes the address and title to prepareStream. prepareStream
 * takes the Wi-Fi lock and audio focus, then calls setDataSourceAndPrepare, whose asynchronous
 * prepare ends in onPrepared (start, state 1, settings saved) or onError. All these paths share
 * playbackState, the retry counters and the player reference, and several of them release the
 * player and null it, so entry points recreate it through initPlayer. onStartCommand creates the
 * notification builder that updateNotification reuses, so status changes reach the screen only
 * after it has run.
 */
package com.telmerex.www.radvid;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.text.TextUtils;
import android.widget.MediaController;

import androidx.core.graphics.drawable.IconCompat;

import com.telmerex.www.radvidfree.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Random;

import unnamed.ApiCalls;
import unnamed.CompactSet;
import unnamed.DatabaseHelper;
import unnamed.FocusChangeListener;
import unnamed.IconConverter;
import unnamed.NetworkTask;
import unnamed.NotificationAction;
import unnamed.NotificationApi20;
import unnamed.NotificationApi21;
import unnamed.NotificationApi23;
import unnamed.NotificationApi24;
import unnamed.NotificationApi26;
import unnamed.NotificationApi28;
import unnamed.NotificationApi29;
import unnamed.NotificationApi31;
import unnamed.NotificationBuilder;
import unnamed.ServiceBinder;

public  class MusicService  extends Service
        implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener,MediaPlayer.OnInfoListener,MediaController.MediaPlayerControl
{
    /**
     * Set by the constructor, so it refers to the most recently constructed service.
     */
    public static MusicService instance;
    public final ServiceBinder binder = new   ServiceBinder(this);
    public MediaPlayer mediaPlayer;
    public Intent activityIntent ;
    public Boolean continuousPlay = false;
    /**
     * Stays -99 until onStartCommand or onPrepared stores the current time. pausePlayback,
     * stopPlayback and setDataSourceAndPrepare post their notifications only once it has changed.
     */
    public int  sTime = -99;
    /**
     * Holds one of the codes listed above setState. isReady, start, getDuration and the seek
     * methods test it instead of asking the player.
     */
    public int playbackState = 0;
    public AudioManager audioManager;
    public  FocusChangeListener audioFocusListener = null;
    public boolean audioFocusHeld = false;
    public String  currentLocation = "";
    public String  currentStation = "";
    public String  device= "";
    public String   year= "";
    public String  duration= "";
    public String album  = "";
    public String  artist= "";
    public String favorite = "";
    public int stationId = 0 ;
    public DatabaseHelper dbHelper;
    public String selection = "";
    /**
     * Entries are station ids, read as Strings by playNextTrack and playPreviousTrack and passed
     * to loadStation.
     */
    public ArrayList playlist;

    /**
     * Reset to -1 by prepareStream and filled with the player's duration by onPrepared.
     */
    public int durationMs = -1;
    /**
     * Single slot reused by onPrepared for the setting name in each update.
     */
    public final String[] selectionArgs = new String[1];
    public String streamUrl = "";
    public String resolvedUrl = "";
    public final ContentValues settingsValues = new ContentValues();

    /**
     * Upper bound shared by the three retry counters. Each counter rises once per attempt and is
     * cleared only in onPrepared.
     */
    public final int maxRetries = 5;
    public int retryCount = 0;
    public int prevRetryCount = 0;
    public int currentIndex = 0;
    public int nextRetryCount = 0;
    /**
     * Only one of the two builders is set, depending on which branch onStartCommand took;
     * updateNotification checks this one first.
     */
    public Notification.Builder notificationBuilder;
    public NotificationBuilder notifBuilder;
    public boolean randomPlay = false;


    public Random random;
    public WifiManager.WifiLock wifiLock;

    public MusicService()
    {
        instance = this;
    }

    @Override
    public void  onCreate()
    {
        super.onCreate();
        random = new Random();
        // The player made here is configured by initPlayer. Later paths that null it call
        // initPlayer again to get a new one.
        mediaPlayer = new MediaPlayer();
        initPlayer() ;
        dbHelper = new DatabaseHelper(this);
        // No builder exists yet, so this only sets statusText. onStartCommand then shows that text
        // as its first message.
        String msg = "starting .... " ;
        updateNotification(msg);
        // Mode 1 is the listener used for pre-API-26 focus requests in prepareStream. API 26
        // requests create their own listener with mode 0.
        audioFocusListener = new FocusChangeListener(this,1);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
   // A null intent skips the notification setup, but START_STICKY is still returned.
   if(intent != null) {
       try {
           NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
           // The cast keeps only the low 32 bits of the time. The value serves as the request code
           // of both pending intents and marks that notifications may now be posted.
           sTime = (int) System.currentTimeMillis();
           activityIntent = new Intent(getApplicationContext(), MainActivity.class);
           activityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
           // Shows whatever status was last recorded, for example "starting .... " from onCreate.
           String msg = statusText;
           PendingIntent contentIntent = null;
           PendingIntent pauseIntent = null;
           Intent pauseReceiverIntent = new Intent(getApplicationContext(), broadc.class);
           // From API 31 the intents are only immutable. Earlier, FLAG_CANCEL_CURRENT also
           // replaces any pending intent with the same request code.
           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
               contentIntent = PendingIntent.getActivity(this, sTime, activityIntent, PendingIntent.FLAG_IMMUTABLE);
               pauseIntent = PendingIntent.getBroadcast(this, sTime, pauseReceiverIntent, PendingIntent.FLAG_IMMUTABLE);
           } else {
               contentIntent = PendingIntent.getActivity(this, sTime, activityIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
               pauseIntent = PendingIntent.getBroadcast(this, sTime, pauseReceiverIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
           }
           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
               String CHANNEL_ID = getString(R.string.app_name);
               // The app name is used as both the channel id and the title. The channel must exist
               // before startForeground posts on it.
               NotificationChannel notifChannel = ApiCalls.createNotificationChannel(CHANNEL_ID);
               notificationManager.createNotificationChannel(notifChannel);
               NotificationBuilder notiBld = new NotificationBuilder(this);
               notiBld.channelId = CHANNEL_ID;
               notiBld.contentIntent = contentIntent;
               //Set notification information
               notiBld.setFlag(Notification.FLAG_AUTO_CANCEL, true);
               notiBld.notification.icon = R.drawable.ic_icon;
               notiBld.setFlag(Notification.FLAG_ONGOING_EVENT, true);
               // The ongoing flag is set and then cleared, so the built notification is not
               // ongoing.
               notiBld.setFlag(Notification.FLAG_ONGOING_EVENT, false);

               notiBld.contentTitle = NotificationBuilder.limitLength(getString(R.string.app_name));

               notiBld.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true);
               //Add action for the Pause notification item
               notiBld.actions.add(new NotificationAction(pauseIntent));
               notiBld.contentText = NotificationBuilder.limitLength(msg);
               notifBuilder = notiBld;

               // Notification id 1 is shared with updateNotification, which reposts under the same
               // id to replace this one.
               startForeground(1, buildNotification(notifBuilder));
           } else {

               notificationBuilder = new Notification.Builder(this);
               notificationBuilder.setContentIntent(contentIntent)
                       .setAutoCancel(true)
                       .setSmallIcon(R.drawable.ic_icon)
                       .setOngoing(true)
                       .setOngoing(false).setContentTitle(getString(R.string.app_name))
                       .setOnlyAlertOnce(true)
                       .addAction(R.drawable.pause1, "Pause", pauseIntent)
                       .setContentText(msg);

               startForeground(1, notificationBuilder.build());
           }
           // After the notification is shown, the status falls back to the current title.
           statusText = currentLocation;

       }
       catch (Exception e)
       {
           e.printStackTrace(  );
       }

   }
     return START_STICKY;
    }

    public void loadSettings( )
    {
        try {
            // Ordered by setting name, so the code reads index 0 as contplay and index 1 as
            // randomplay.
            String sSql = "select valuetxt,settingname from tbl_settings where settingname in ('randomplay','contplay') order by settingname ";
            ArrayList rows = dbHelper.query(31,"",sSql, 0);
            if (!rows.isEmpty()) {
                // With fewer than two entries, get(1) throws before either flag is assigned, and
                // the catch leaves both flags unchanged.
                if (((String) rows.get(1)).equals("1"))
                    randomPlay = true;
                else
                    randomPlay = false;

                if (((String) rows.get(0)).equals("1"))
                    continuousPlay = true;
                else
                    continuousPlay = false;
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    @Override
    public void  onDestroy(){

        try
        {
            // Passing true also removes the notification.
            stopForeground(true);
        if(mediaPlayer != null)
        {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if(wifiLock != null) wifiLock.release();
        stopSelf();

        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Joins nine fields with '|' in a fixed order for a reader that splits on it. With the initial
     * values the result is 0 followed by eight pipes.
     */
    public String getTrackDetails() {
        return stationId + "|" + currentStation + "|" + favorite + "|" + device + "|" + year + "|" + duration + "|"
                + album + "|" + artist + "|" + currentLocation;
    }


    /**
     * Returns true whenever a player exists, even if it was not playing. Returns false and sets
     * state 5 when there is no player.
     */
    public Boolean pausePlayback() {
        try {

            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    if(sTime != -99 ){  // from broadcast
                    updateNotification("Player Paused .... ");
                    }
                    setState(2);
                }
                return true;
            } else {
                setState(5);
                return false;
            }

        } catch (Exception e) {
            setState(5);
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Instead of calling start, this re-prepares the current station from scratch, so a stream
     * reconnects. State 1 is set once the prepare has been requested, before onPrepared runs.
     */
    public Boolean resumePlayback() {
        try {
            if (mediaPlayer == null) {
                initPlayer();
            }
            if (!mediaPlayer.isPlaying()) {
                setState(4);
                // currentStation holds the address and currentLocation the title; both are written
                // back unchanged by prepareStream.
                String sMsg = prepareStream(currentStation,currentLocation);
                if(sMsg.toLowerCase(Locale.US).contains("error")) {
                    setState(5);
                    return false;
                }
                setState(1);

            }
            return true;
        } catch (Exception e) {
            setState(5);
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A missing player counts as already stopped: true is returned and the state is left as it
     * was.
     */
    public Boolean stopPlayback() {
        try {

            if (mediaPlayer != null) {
                // MediaPlayer.stop is only called in the playing state. Every other state goes
                // straight to reset and release.
                if (playbackState  == 1) {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    abandonAudioFocus();
                    if(sTime != -99 ){ // from broadcast
                    updateNotification("Stop Mode");
                    }
                    if(wifiLock != null && wifiLock.isHeld()){
                        wifiLock.release();
                    }
                } else {
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    abandonAudioFocus();
                    if(sTime != -99 ){ // from broadcast
                    updateNotification("Stop Mode");
                    }
                    if(wifiLock != null && wifiLock.isHeld()){
                        wifiLock.release();
                    }
                }
                setState(0);
            }
            return true;
        } catch (Exception e) {
            setState(5);
            e.printStackTrace();

        }
        return false;
    }

    /**
     * Reuses the existing player when there is one. This method only configures it; it does not
     * set a source.
     */
    public void initPlayer()
    {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }

            // A partial wake lock keeps the CPU running while audio plays with the screen off.
            mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);

            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

            int curVolume = audioManager.getStreamVolume(
                    AudioManager.STREAM_MUSIC);
            int maxVolume = audioManager.getStreamMaxVolume(
                    AudioManager.STREAM_MUSIC);

            // Set the listeners.
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnInfoListener(this);

            // Looping makes a finished file start again instead of ending.
            mediaPlayer.setLooping(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * True only while a player exists and the state is 1 (playing).
     */
    public  Boolean  isReady(){
        try {
            if (mediaPlayer != null ){
            if(playbackState == 1 )
                return true;
            else
                return false;
            }
            else
                return false;

        } catch(Exception e){
            e.printStackTrace();
            return false;
        }}

    /**
     * Picks the next index and loads it, retrying further tracks when loading fails. An empty
     * playlist does nothing and returns true.
     */
    public boolean playNextTrack()
    {
        try {
            if (!playlist.isEmpty()) {
                int newSong = currentIndex;
                if (randomPlay) {

                    // with a single entry there is no other track to pick
                    while (newSong == currentIndex && playlist.size() > 1) {
                        newSong = random.nextInt(playlist.size());
                    }
                    currentIndex = newSong;
                } else {
                    // Sequential order wraps: with 3 entries and currentIndex 2, newSong becomes
                    // 3, which is at least the size, so playback restarts at 0.
                    newSong = currentIndex + 1;
                    currentIndex = newSong;
                    if ((newSong  ) >=  playlist.size())
                        currentIndex = 0;
                }

                setState(4);
                // Cleared only by onPrepared. Consecutive failed loads step through further tracks
                // until the count passes maxRetries, so at most six loads run.
                nextRetryCount = nextRetryCount + 1;
                    if (!loadStation((String) playlist.get(currentIndex))) {
                        // After a failed load the player is discarded. The next prepareStream
                        // recreates it through initPlayer.
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                        setState(0);
                        if (nextRetryCount <= maxRetries) {
                            playNextTrack();
                        } else {
                            String msg = "Track Error,press stop/play/next! play next";
                            updateNotification(msg);
                        }
                        return false;

                    }
            }
        }catch (Exception e)
        {
            // Any exception, including one from a null playlist, ends with this notification and
            // state 5.
            String msg = "Track Error,press stop/play/next! play next";
            updateNotification(msg);
            setState(5);
            e.printStackTrace();
            return false;
        }
        return  true;

    }

    /**
     * Like playNextTrack, but steps backwards and counts failures in prevRetryCount, within the
     * same maxRetries limit.
     */
    public boolean playPreviousTrack()
    {
        try {
            int newSong = currentIndex ;
            newSong = currentIndex - 1;
            currentIndex = newSong;
            // Like next, previous wraps around: before the first row comes the last.
            if (newSong < 0)
                currentIndex = playlist.size() - 1;
            prevRetryCount = prevRetryCount + 1;
            setState(4);
                if (!loadStation((String) playlist.get(currentIndex))) {
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    setState(0);
                    if (prevRetryCount <= maxRetries) {
                        playPreviousTrack();
                    }else
                    {
                        String msg = "Track Error,press stop/play/next! play prev";
                        updateNotification(msg);
                    }
                    return false;
                }
                return true;

        }catch (Exception e)
        {
            setState(5);
            e.printStackTrace();
            return false;
        }

    }

    /**
     * sLoc is the source address and OptTit the display title. The result contains "Error" on
     * failure, and callers lowercase it and test for "error". The player may be nulled by a failed
     * attempt, so it is recreated first.
     */
    public String prepareStream(String sLoc, String OptTit) {
        try {
            if (mediaPlayer == null) {
                initPlayer();
            }
            durationMs = -1;
            setState(4);
            currentStation = sLoc;
            currentLocation = OptTit;
            // Any address containing "http" counts as network playback and holds a Wi-Fi lock.
            // Other sources release the lock if it is held.
            if (sLoc.toLowerCase(Locale.US).contains("http")) {
                if (wifiLock == null) {
                    // Created once and reused for every later network station.
                    wifiLock = ((WifiManager) getSystemService(Context.WIFI_SERVICE)).createWifiLock(WifiManager.WIFI_MODE_FULL, "radiolotto");
                }
                if (!wifiLock.isHeld()) {
                    wifiLock.acquire();
                }
            } else {
                if (wifiLock != null) {
                    if (wifiLock.isHeld()) {
                        wifiLock.release();
                    }

                }
            }

            // Once granted, focus is not requested again until abandonAudioFocus clears the flag.
            if (!audioFocusGranted) {
                // Request audio focus for play back
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    AudioAttributes playbackAttributes = new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build();
                    focusRequest = ApiCalls.applyFocusOptions(ApiCalls.newFocusRequestBuilder().setAudioAttributes(playbackAttributes))
                            .setOnAudioFocusChangeListener(new FocusChangeListener(this,0)).build();

                    int result = audioManager.requestAudioFocus(focusRequest);
                    // Any result other than AUDIOFOCUS_REQUEST_FAILED counts as granted.
                    audioFocusGranted = (result != AudioManager.AUDIOFOCUS_REQUEST_FAILED);
                } else {
                    try {
                        // Focus still held from an earlier pre-API-26 request is reused without
                        // asking again.
                        if (audioFocusHeld)
                            audioFocusGranted = true;
                        else {
                            if (audioManager.requestAudioFocus(audioFocusListener,
                                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                                    == AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
                                audioFocusHeld = true;

                            audioFocusGranted = audioFocusHeld;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
            // When focus is refused, the user is notified and state 5 is set, and no source is
            // loaded.
            if (!audioFocusGranted) {
                String msg = "No access to audio.Try again later";
                updateNotification(msg);
                setState(5);
            } else {
                boolean bSet = setDataSourceAndPrepare(sLoc);

                if (!bSet) {
                    return "Error! Check Data source. Play Track issue";
                }
            }

        } catch (Exception e) {
            setState(5);
            return "Error! Check Data source." +e.getMessage();
        }
        return "All OK";
    }


    /**
     * Returns true once an asynchronous prepare has started; onPrepared or onError follows later.
     * Returns false when the source could not be set.
     */
    public Boolean setDataSourceAndPrepare(String sLoc){

         try {
             hasVideo = false;
             // Re-reading the settings on each prepare means a changed random or continuous option
             // takes effect on the next track.
             loadSettings();

             // setDataSource is only valid in the idle state, which reset restores whatever state
             // the player was in.
             mediaPlayer.reset();

             // The lowercased copy is used only for the prefix and suffix tests. loadUrl keeps the
             // original case for the actual request.
             streamUrl = sLoc.toLowerCase(Locale.US);
             retryCount = retryCount + 1;
             String loadUrl = sLoc;

             // Both http and rtsp addresses are passed directly to the player, apart from .m3u
             // playlists.
             if (streamUrl.startsWith("http") || streamUrl.startsWith("rtsp")) {
                 loadUrl = loadUrl.replace("\n",""); // remove newline characters
                 if(streamUrl.endsWith(".m3u")){
                     // resolve the playlist file to its stream address
                     NetworkTask playlistTask = new NetworkTask(this, 2);
                     resolvedUrl = loadUrl;
                     // get blocks this thread until the task finishes. resolvedUrl is set before
                     // the task runs and then replaced by the task's result.
                     resolvedUrl = (String) playlistTask.execute(new String[0]).get();
                     if(resolvedUrl.contains("error")){
                         String msg = "Error reading .... " + loadUrl;
                         updateNotification(msg);
                         return false;
                     }
                     streamUrl = resolvedUrl;
                     loadUrl = resolvedUrl;
                 }
                 mediaPlayer.setDataSource(loadUrl);
             } else if(streamUrl.toLowerCase(Locale.US).startsWith("footy"))     {
                 loadUrl = "android.resource://" + getPackageName() + "/" + getResources().getIdentifier(loadUrl, "raw", getPackageName());
                 mediaPlayer.setDataSource(getApplicationContext(), Uri.parse(loadUrl));
             }else {
                 mediaPlayer.setDataSource(loadUrl);
             }
             // Returns at once. The player reports back through onPrepared or onError.
             mediaPlayer.prepareAsync();
             // Before onStartCommand or onPrepared has set sTime, no connecting message is posted.
             if(sTime != -99 ){ // from broadcast
             String msg = "Connecting.." + loadUrl;
             updateNotification(msg);
             }
             setState(4);
             return true;
        }catch (Exception e) {
            String msg = "Connection issue.Resuming play .... ";
            updateNotification(msg);
            setState(5);
            if(mediaPlayer != null ) {
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
                setState(0);
                // After a failure the player is released and prepareStream is called again, which
                // recreates the player. retryCount rises once per attempt and is reset only by
                // onPrepared, so at most six attempts run without a successful prepare in between.
                // The retry's outcome is this call's.
                if (retryCount <= maxRetries) {
                    return !prepareStream(currentStation, currentLocation).toLowerCase(Locale.US).contains("error");
                }
            }

            e.printStackTrace();
            return false;
        }


    }


    /**
     * Cleared before each prepare and set in onPrepared when any track is video.
     */
    public Boolean hasVideo = false;
    /**
     * iStation is a tbl_radio iautoid. Returns true only when its row was found and its stream
     * started preparing. On a failed prepare, stationId becomes -99 and the metadata is cleared.
     */
    public boolean loadStation(String iStation){
        try{
            // Single quotes are doubled, so the id stays one quoted literal. For example, "12"
            // becomes where iautoid = '12' LIMIT 1.
            String sWhereClause = " where iautoid = " + "'" + String.valueOf(iStation).replace("'", "''") + "'"+" LIMIT 1";

            String sSql = "Select iautoid," +"country,category,location," +"favorite,station,device,year,duration,album,artist from tbl_radio ";
            ArrayList rows = dbHelper.query(30, sWhereClause, sSql, 0);
            if (rows.isEmpty()) {
                // The row list is changed here, but the method still returns false below.
                rows.add("No Data");
            } else {
                String sRes = (String) rows.get(0);
                if (sRes.contains("|")) {
                    // The tokens follow the select list: 0 iautoid, 3 location (the title), 4
                    // favorite, 5 station (the address), 6 device, 7 year, 8 duration, 9 album, 10
                    // artist.
                    String[] sToken = sRes.split("\\|");
                    setState(4);
                    // The stream starts preparing before the metadata fields below are filled.
                    String sMsg = prepareStream(sToken[5],sToken[3]);  //currentStation,currentLocation
                    if(!sMsg.toLowerCase(Locale.US).contains("error")) {
                    // A non-numeric id throws here, and the catch returns false.
                    stationId  = Integer.parseInt( iStation);
                    currentStation =sToken[5];
                    currentLocation = sToken[3];
                        // Each empty field is replaced by "no Data", so getTrackDetails never
                        // shows an empty value for a loaded station.
                        if (sToken[4].equals(""))
                            favorite = "no Data";
                        else
                            favorite = sToken[4];

                    if (sToken[6].equals(""))
                        device = "no Data";
                    else
                        device = sToken[6];

                    if (sToken[7].equals(""))
                        year = "no Data";
                    else
                        year = sToken[7];

                    if (sToken[8].equals(""))
                        duration = "no Data";
                    else
                        duration = sToken[8];

                    if (sToken[9].equals(""))
                        album = "no Data";
                    else
                        album = sToken[9];

                    if (sToken[10].equals(""))
                        artist = "no Data";
                    else
                        artist = sToken[10];
                    return true;
                    }
                 else
                     {
                         stationId  = -99;
                         currentStation = "";
                         favorite = "";
                         device = "";
                         year = "";
                         duration = "";
                         album = "";
                         artist = "";
                         setState(5);
                         return false;

                     }
                }
            }
            // No row, or a row without fields: nothing was loaded.
            return false;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    // MediaPlayer State listeners

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
       //Invoked when playback of a media source has completed.
        try {
            // The parameter shadows the mediaPlayer field. With continuous play the next track is
            // loaded; otherwise playback ends in state 0.
            if (continuousPlay  &&  mediaPlayer.getCurrentPosition() > -1) {
                    mediaPlayer.reset();
                    playNextTrack();
                    setState(4);
                    updateNotification("Next Track/Station..connecting ...");
            }
            else
            {
                setState(0);
                updateNotification("End of Play..");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    // Error listener
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        //Invoked when there has been an error during an asynchronous operation
        try {
            // Only server death, IO, unsupported, malformed and timeout errors reset the player.
            // Every path that does not throw ends in state 0.
            switch (what) {
                case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                    updateNotification("Server Failed .. Resetting");
                    mp.reset();
                    break;
                case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                    updateNotification("Invalid Media progressive playback .. Resetting");
                    break;
                case MediaPlayer.MEDIA_ERROR_IO:
                    updateNotification("Media file error  .. Resetting");
                    mp.reset();
                    break;
                case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                    updateNotification("Meia Unsupported. Get some CODECS .. Resetting");
                    mp.reset();
                    break;
                case MediaPlayer.MEDIA_ERROR_MALFORMED:
                    updateNotification("Media Malformed .. Resetting");
                    mp.reset();
                    break;
                case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                    updateNotification("Media/Connection time out .. check url/internet .. Resetting");
                    mp.reset();
                    break;
                case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                    break;
            }
            setState(0);
        }
        catch (Exception e){
            e.printStackTrace();
            return false;
        }
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    // State codes: 0 stopped, 1 playing, 2 paused, 4 preparing, 5 error.
    public void setState(int state) {
        try {
            // Any value other than 0 to 5 leaves playbackState unchanged. Code 3 is accepted,
            // although it has no meaning listed above.
            switch (state) {
                case 0:
                    playbackState = 0;
                    break;
                case 5:
                    playbackState = 5;
                    break;
                case 4:
                    playbackState = 4;
                    break;
                case 1:
                    playbackState = 1;
                    break;
                case 2:
                    playbackState = 2;
                    break;
                case 3:
                    playbackState = 3;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // False means no info event is handled here.
        return false;
    }

    /**
     * Cleared by abandonAudioFocus, which makes the next prepareStream request focus again.
     */
    public Boolean audioFocusGranted = false;
    // The API 26 focus request, abandoned by abandonAudioFocus.
    public AudioFocusRequest focusRequest;
    //when the media source is ready for playback.
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
      try{
          // A successful prepare clears all three retry counters, so each chain of attempts starts
          // again from 0.
          retryCount = 0;
          prevRetryCount = 0;
          nextRetryCount = 0;
        mediaPlayer.start();
          MediaPlayer.TrackInfo[] trackInfos = mediaPlayer.getTrackInfo();
          int trackType = -1;
          // The first video track found stops the scan. Audio-only sources leave trackType at -1.
          for (int i = 0; i < trackInfos.length; i++) {
              MediaPlayer.TrackInfo ti = trackInfos[i];
              if (ti.getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO) {
                  trackType = MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO;
                  break;
              }
          }

          if (trackType != -1) {
              switch (trackType) {
                  case MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO:

                      hasVideo = true;
                      break;
                  default:

                      hasVideo = false;

              }
          } else
              hasVideo = false;

          setState(1);
          // Refreshing sTime allows later notification updates even if onStartCommand never ran.
          sTime = (int) System.currentTimeMillis();

          // activityIntent is only set by onStartCommand, so no title is posted before the
          // notification exists.
          if(activityIntent != null ) {
                updateNotification(currentLocation) ;
          }
          selection = "settingname = ? ";
          selectionArgs[0] = "rcur_title";
          settingsValues.put("valuetxt", currentLocation);
          // The title is saved under rcur_title. The station address goes under rdcur_track only
          // if that first update succeeds. Both use the shared settingsValues and selectionArgs
          // fields.
          if(dbHelper.update("tbl_settings",settingsValues, selection, selectionArgs) ){
              settingsValues.clear();
              settingsValues.put("valuetxt", currentStation);
              selectionArgs[0] = "rdcur_track";
              dbHelper.update("tbl_settings",settingsValues, selection, selectionArgs);
          }


          // durationMs stays -1 from prepareStream until this point.
          durationMs = mediaPlayer.getDuration();

      }catch (Exception e){
          setState(5);
          e.printStackTrace();
      }
    }

    /**
     * statusText always records the message. The notification is reposted only when onStartCommand
     * has created one of the two builders, with the pre-API-26 builder checked first.
     */
    public void updateNotification( String eventMessage){
        try {
            statusText = eventMessage;
            if (notificationBuilder != null) {
                notificationBuilder.setContentText(eventMessage);
                startForeground(1, notificationBuilder.build());
            }
            else if (notifBuilder != null) {
                notifBuilder.contentText = NotificationBuilder.limitLength(eventMessage);
                startForeground(1, buildNotification(notifBuilder));
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    // Turns the compat builder's state into a platform notification.
    private Notification buildNotification(NotificationBuilder notiBld) {
        // Copies the notification fields, each action and the extras of the compat builder onto a
        // platform Notification.Builder. Version checks decide which setters are called.
        ArrayList people = notiBld.people;
        ArrayList persons = notiBld.persons;
        String channelId = notiBld.channelId;
        ArrayList invisibleActions = notiBld.invisibleActions;
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = NotificationApi26.createBuilder(notiBld.context, channelId);
        } else {
            builder = new Notification.Builder(notiBld.context);
        }
        Notification notification = notiBld.notification;
        builder.setWhen(notification.when).setSmallIcon(notification.icon, notification.iconLevel)
                .setContent(notification.contentView).setTicker(notification.tickerText, null)
                .setVibrate(notification.vibrate)
                .setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS)
                .setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0).setDefaults(notification.defaults)
                .setContentTitle(notiBld.contentTitle).setContentText(notiBld.contentText).setContentInfo(null)
                .setContentIntent(notiBld.contentIntent).setDeleteIntent(notification.deleteIntent)
                .setFullScreenIntent(null, (notification.flags & Notification.FLAG_HIGH_PRIORITY) != 0).setNumber(0)
                .setProgress(0, 0, false);
        NotificationApi23.setLargeIcon(builder, null);
        builder.setSubText(null).setUsesChronometer(false).setPriority(Notification.PRIORITY_DEFAULT);
        ArrayList actions = notiBld.actions;
        int size = actions.size();
        int i = 0;
        while (i < size) {
            NotificationAction action = (NotificationAction) actions.get(i);
            i++;
            // An icon given only as a resource id is turned into an IconCompat once and stored on
            // the action for later builds.
            if (action.icon == null) {
                if (action.iconRes != 0) {
                    action.icon = IconCompat.createWithResource(this, action.iconRes);
                }
            }
            Icon icon;
            if (action.icon != null) {
                icon = IconConverter.toIcon(action.icon, null);
            } else {
                icon = null;
            }
            Notification.Action.Builder actionBuilder = NotificationApi23.createBuilder(icon, action.title, action.actionIntent);
            Bundle actionBundle;
            if (action.extras != null) {
                // The action's extras are copied, so the keys added below do not change the
                // action's own bundle.
                actionBundle = new Bundle(action.extras);
            } else {
                actionBundle = new Bundle();
            }
            actionBundle.putBoolean("android.support.allowGeneratedReplies", action.allowGeneratedReplies);
            NotificationApi24.setAllowGeneratedReplies(actionBuilder, action.allowGeneratedReplies);
            actionBundle.putInt("android.support.action.semanticAction", Notification.Action.SEMANTIC_ACTION_NONE);
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= Build.VERSION_CODES.P) {
                NotificationApi28.setSemanticAction(actionBuilder, Notification.Action.SEMANTIC_ACTION_NONE);
            }
            if (sdk >= Build.VERSION_CODES.Q) {
                NotificationApi29.setContextual(actionBuilder, false);
            }
            if (sdk >= Build.VERSION_CODES.S) {
                NotificationApi31.setAuthenticationRequired(actionBuilder, false);
            }
            actionBundle.putBoolean("android.support.action.showsUserInterface", action.showsUserInterface);
            NotificationApi20.addExtras(actionBuilder, actionBundle);
            NotificationApi20.addAction(builder, NotificationApi20.build(actionBuilder));
        }
        builder.setShowWhen(notiBld.showWhen);
        NotificationApi20.setLocalOnly(builder, false);
        NotificationApi20.setGroup(builder, null);
        NotificationApi20.setSortKey(builder, null);
        NotificationApi20.setGroupSummary(builder, false);
        NotificationApi21.setCategory(builder, null);
        NotificationApi21.setColor(builder, Notification.COLOR_DEFAULT);
        NotificationApi21.setVisibility(builder, Notification.VISIBILITY_PRIVATE);
        NotificationApi21.setPublicVersion(builder, null);
        NotificationApi21.setSound(builder, notification.sound, notification.audioAttributes);
        // Below API 28, people are added as plain strings, and person entries are meant to be
        // merged into them through a CompactSet.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            ArrayList personList;
            if (persons == null) {
                personList = null;
            } else {
                personList = new ArrayList<>(persons.size());
                Iterator iterator = persons.iterator();
                // any person entry ends the build with a ClassCastException
                if (iterator.hasNext()) {
                    iterator.next().getClass();
                    throw new ClassCastException();
                }
            }
            if (personList != null) {
                if (people == null) {
                    people = personList;
                } else {
                    CompactSet merged = new CompactSet(people.size() + personList.size());
                    merged.addAll(personList);
                    merged.addAll(people);
                    people = new ArrayList<>(merged);
                }
            }
        }
        // Each entry is cast to String and added in order.
        if (people != null && !people.isEmpty()) {
            int peopleCount = people.size();
            int j = 0;
            while (j < peopleCount) {
                String person = (String) people.get(j);
                j++;
                NotificationApi21.addPerson(builder, person);
            }
        }
        // Invisible actions are written under "android.car.EXTENSIONS", then "invisible_actions",
        // keyed by their index as text ("0", "1", …). The bundle is stored in notiBld.extras,
        // where it persists across builds.
        if (invisibleActions.size() > 0) {
            if (notiBld.extras == null) {
                notiBld.extras = new Bundle();
            }
            Bundle carExtensions = notiBld.extras.getBundle("android.car.EXTENSIONS");
            if (carExtensions == null) {
                carExtensions = new Bundle();
            }
            Bundle actionsBundle = new Bundle();
            for (int j = 0; j < invisibleActions.size(); j++) {
                String key = Integer.toString(j);
                NotificationAction action = (NotificationAction) invisibleActions.get(j);
                Bundle actionBundle = new Bundle();
                if (action.icon == null) {
                    if (action.iconRes != 0) {
                        action.icon = IconCompat.createWithResource(this, action.iconRes);
                    }
                }
                actionBundle.putInt("icon", action.icon != null ? action.icon.getResId() : 0);
                actionBundle.putCharSequence("title", action.title);
                actionBundle.putParcelable("actionIntent", action.actionIntent);
                Bundle extrasCopy;
                if (action.extras != null) {
                    extrasCopy = new Bundle(action.extras);
                } else {
                    extrasCopy = new Bundle();
                }
                extrasCopy.putBoolean("android.support.allowGeneratedReplies", action.allowGeneratedReplies);
                actionBundle.putBundle("extras", extrasCopy);
                actionBundle.putParcelableArray("remoteInputs", null);
                actionBundle.putBoolean("showsUserInterface", action.showsUserInterface);
                actionBundle.putInt("semanticAction", Notification.Action.SEMANTIC_ACTION_NONE);
                actionsBundle.putBundle(key, actionBundle);
            }
            carExtensions.putBundle("invisible_actions", actionsBundle);
            if (notiBld.extras == null) {
                notiBld.extras = new Bundle();
            }
            notiBld.extras.putBundle("android.car.EXTENSIONS", carExtensions);
        }
        builder.setExtras(notiBld.extras);
        NotificationApi24.setRemoteInputHistory(builder, null);
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.O) {
            NotificationApi26.setBadgeIconType(builder, Notification.BADGE_ICON_NONE);
            NotificationApi26.setSettingsText(builder, null);
            NotificationApi26.setShortcutId(builder, null);
            NotificationApi26.setTimeoutAfter(builder, 0L);
            NotificationApi26.setGroupAlertBehavior(builder, Notification.GROUP_ALERT_ALL);
            // When a channel id is set, the sound, defaults, lights and vibration on the builder
            // are cleared and left to the channel.
            if (!TextUtils.isEmpty(channelId)) {
                builder.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null);
            }
        }
        if (sdk >= Build.VERSION_CODES.P) {
            Iterator iterator = persons.iterator();
            if (iterator.hasNext()) {
                iterator.next().getClass();
                throw new ClassCastException();
            }
        }
        // Only Android 10 and later receive the contextual-actions setting and an empty bubble.
        if (sdk >= Build.VERSION_CODES.Q) {
            NotificationApi29.setAllowSystemGeneratedContextualActions(builder, notiBld.allowSystemGeneratedContextualActions);
            NotificationApi29.setBubbleMetadata(builder, null);
        }
        return builder.build();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        try{
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            // With the player gone, its audio focus and Wi-Fi lock go too.
            abandonAudioFocus();
            if (wifiLock != null && wifiLock.isHeld()) {
                wifiLock.release();
            }
        }
        return true;


        }catch (Exception e){
        e.printStackTrace();
        }
        return false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Last status message, set by updateNotification and shown first by onStartCommand.
     */
    public String statusText = "Waiting ... ";
    @Override
    public void start() {
       try {

           if (mediaPlayer != null) {
               if (playbackState != 1) {
                   mediaPlayer.start();
               }
               setState(1);
               statusText = currentLocation;

           }
       }catch (Exception e){
           e.printStackTrace();
       }
    }


    /**
     * Does nothing without a player. Otherwise it delegates to pausePlayback, which also updates
     * the state and notification.
     */
    @Override
    public void pause() {
        try{
            if(mediaPlayer != null){
                pausePlayback();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getDuration() {
        try{
            if(mediaPlayer != null && (playbackState == 1 ||playbackState == 2))
                return  mediaPlayer.getDuration();
            else
                return 0;
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        try{

            if(mediaPlayer != null)
                return  mediaPlayer.getCurrentPosition();
            else
                return 0;

        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Same result as getCurrentPosition: 0 without a player or on failure.
     */
    public int readPosition(){

        try {

            return getCurrentPosition();

        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void seekTo(int position) {
        try {
            if(mediaPlayer != null){
                getCurrentPosition();
                if(getDuration() > 0 ){
                    if(playbackState == 1 || playbackState == 2){
                        mediaPlayer.seekTo(position);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    // Seeks without checking the track duration.
    public void seekToPosition(int position) {
        try {
            if(mediaPlayer != null){
                if(playbackState == 1 || playbackState == 2){
                    mediaPlayer.seekTo(position);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean isPlaying() {
        try{
            if(mediaPlayer != null)
                return  mediaPlayer.isPlaying();
            else
                return false;

        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public int getBufferPercentage() {
        return 0;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    /**
     * 0 means there is no player.
     */
    @Override
    public int getAudioSessionId() {
        try{
            if(mediaPlayer != null)
                return  mediaPlayer.getAudioSessionId();
            else
                return 0;

        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Releases audio focus and resets the flags, so the next prepareStream asks for focus again.
     */
    public void abandonAudioFocus()
    {
        try {
                // audioFocusHeld is cleared only when the abandon request is granted. The listener
                // is dropped either way. From API 26 the request that prepareStream made is
                // abandoned, and the next prepare asks for focus again.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && focusRequest != null)
                    audioManager.abandonAudioFocusRequest(focusRequest);
                audioFocusGranted = false;
                if (audioManager.abandonAudioFocus(audioFocusListener) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    audioFocusHeld = false;
                }
                audioFocusListener = null;

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
