package unnamed;

import android.content.Context;

/**
 * The report when a section is attached to a host other than MainActivity.
 */
public abstract class HostContextCheck {
    public static void reportMissingHost(Context context) {
        ErrorLogger.report(context + " is not the app's MainActivity");
    }
}
