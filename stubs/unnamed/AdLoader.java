package unnamed;

import android.app.Activity;

/**
 * Stand-in for the ad SDK's ad loader: it loads and shows no ad.
 */
public final class AdLoader {
    public final AdConfigBuilder config;

    public AdLoader(AdConfigBuilder config) {
        this.config = config;
    }

    public final void load(AdTypes type) {
    }

    public final void attach(Activity activity) {
    }
}
