package unnamed;

import android.view.MenuInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * AppCompat's delegate as MainActivity.onCreate drives it to put its Toolbar in the action bar's
 * place. host is the activity; title is used only for a host that is not an activity.
 */
public final class DelegateImpl {
    public final Object host;
    public final WindowCallback windowCallback;
    public ActionBarBase actionBar;
    public MenuInflater menuInflater;
    public CharSequence title;

    public DelegateImpl(AppCompatActivity activity) {
        this.host = activity;
        this.windowCallback = new WindowCallback(activity);
    }

    // Only a theme with a window action bar gives the activity a bar before a toolbar is set.
    public final void ensureActionBar() {
        if (actionBar == null && ((AppCompatActivity) host).getSupportActionBar() != null) {
            actionBar = new WindowDecorMarker();
        }
    }

    public final void invalidateOptionsMenu() {
        ((AppCompatActivity) host).invalidateOptionsMenu();
    }

    /**
     * The window's menu side: actionBarCallback is the toolbar that shows the options menu.
     */
    public static final class WindowCallback {
        public final AppCompatActivity activity;
        public Toolbar actionBarCallback;

        public WindowCallback(AppCompatActivity activity) {
            this.activity = activity;
        }
    }
}
