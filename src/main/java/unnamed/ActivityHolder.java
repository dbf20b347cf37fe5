package unnamed;

import androidx.fragment.app.FragmentActivity;

/**
 * The fragment host of an activity: its support fragment manager.
 */
public final class ActivityHolder {
    public final FragmentManagerCompat fragmentManager;

    public ActivityHolder(FragmentActivity activity) {
        this.fragmentManager = new FragmentManagerCompat(activity.getSupportFragmentManager());
    }
}
