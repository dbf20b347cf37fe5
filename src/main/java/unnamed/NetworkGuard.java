package unnamed;

import android.os.StrictMode;

/**
 * Run before each web service call: lets the calling thread use the network, which StrictMode
 * otherwise refuses on the main thread.
 */
public final class NetworkGuard {
    public static void check() {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
    }
}
