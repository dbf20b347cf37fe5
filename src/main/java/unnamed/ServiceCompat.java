package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

/**
 * Starts a service that goes to the foreground (API 26 and later).
 */
public abstract class ServiceCompat {
    public static void startForegroundCompat(Context context, Intent intent) {
        ContextCompat.startForegroundService(context, intent);
    }
}
