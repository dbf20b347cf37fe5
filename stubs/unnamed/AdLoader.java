package unnamed;

import android.app.Activity;

/**
 * Stand-in for the ad SDK's ad loader: it records the placement and the activity it is attached
 * to, and shows no ad.
 */
public final class AdLoader {
    public final AdConfigBuilder config;
    public AdTypes type;
    public Activity activity;

    public AdLoader(AdConfigBuilder config) {
        this.config = config;
    }

    public final void load(AdTypes type) {
        this.type = type;
    }

    public final void attach(Activity activity) {
        this.activity = activity;
    }
}
