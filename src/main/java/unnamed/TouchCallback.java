/*
 * Turns a single tap on the video surface into a MediaController shown over MainActivity's
 * surfaceView, keeping one controller on the activity and pointing it at the bound MusicService on
 * each tap.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.MediaController;

import com.telmerex.www.radvid.MainActivity;

/**
 * Gestures on the video surface. A tap shows the media controls over the surface, driving the
 * service through its MediaPlayerControl methods.
 */
public final class TouchCallback extends GestureDetector.SimpleOnGestureListener {
    public final MainActivity activity;

    public TouchCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        // GestureDetector reports the later single tap only if the down event is accepted here.
        return true;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        MainActivity activity = this.activity;
        try {
            if (activity.mediaController == null) {
                activity.mediaController = new MediaController(activity);
            }
            // Set on every tap, so a service bound after the controller was built is still picked
            // up.
            activity.mediaController.setMediaPlayer(activity.musicService);
            activity.mediaController.setAnchorView(activity.surfaceView);
            activity.mediaController.show();
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }
}
