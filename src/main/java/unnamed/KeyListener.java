/*
 * Key listener bound to a MainActivity: an Enter key press starts the station search and consumes
 * the event, while any other key passes through unhandled.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.telmerex.www.radvid.MainActivity;

/**
 * Key handler of the search button: Enter runs the search.
 */
public final class KeyListener implements View.OnKeyListener {
    public final MainActivity activity;

    public KeyListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only ACTION_DOWN counts, so one Enter press runs one search and not a second one on key
        // release.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            this.activity.searchStations();
            return true;
        }
        return false;
    }
}
