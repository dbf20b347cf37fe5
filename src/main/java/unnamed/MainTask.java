package unnamed;

import android.view.View;

import com.telmerex.www.radvid.MainActivity;
import com.telmerex.www.radvid.MusicService;

import java.util.Locale;

/**
 * Runnables of MainActivity. Kind 1 is the progress tick, posted once a second while the radio
 * plays. Kind 0 is run by the ad SDK once it is ready.
 */
public final class MainTask implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public MainTask(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    // Milliseconds as m:ss, for example 185300 gives 3:05.
    public static String formatTime(long millis) {
        long seconds = millis / 1000L;
        return String.format(Locale.US, "%d:%02d", seconds / 60L, seconds % 60L);
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                // The ad containers are already shown by onCreate, so nothing is left to do.
                break;
            case 1:
                try {
                    MusicService service = activity.musicService;
                    long position = service.getCurrentPosition();
                    long duration = service.getDuration();
                    activity.elapsedText.setText(formatTime(position));
                    activity.totalText.setText(formatTime(duration));
                    // The seek bar shows the percentage played, 0 while the length is unknown.
                    if (duration > 0) {
                        activity.progressBar.setProgress((int) (position * 100L / duration));
                    } else {
                        activity.progressBar.setProgress(0);
                    }
                    activity.updatePlaybackUi();
                    // On the radio list a playing video shows on the surface unless the user hid
                    // it; the controls it does not need go and the list makes room.
                    if (activity.recyclerView.getVisibility() == View.VISIBLE) {
                        activity.surfaceView.setVisibility(service.hasVideo && !activity.videoHidden ? View.VISIBLE : View.GONE);
                        if (service.hasVideo) {
                            activity.fitControlsToVideo(true);
                        }
                        activity.resizeVideo();
                    }
                    activity.handler.postDelayed(this, 1000L);
                    // Each tick adds a second. Once the connect timeout is reached the activity
                    // decides whether the station is still connecting.
                    activity.timeoutCounter = activity.timeoutCounter + 1000L;
                    if (activity.timeoutCounter >= activity.connectTimeout) {
                        MainActivity.checkConnectTimeout(activity);
                    }
                    // The position of a playing or paused track is kept, so Play resumes there
                    // whatever paused it.
                    if (service.playbackState == 1 || service.playbackState == 2) {
                        MainActivity.savePosition(activity);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }
    }
}
