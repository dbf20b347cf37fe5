package unnamed;

import android.util.Log;

/**
 * Logs the errors the app reports instead of throwing them.
 */
public abstract class ErrorLogger {
    public static final String TAG = "Program";

    public static void report(String message) {
        Log.e(TAG, message);
    }

    public static void logError(NoSuchMethodException e) {
        Log.e(TAG, "Lifecycle adapter without the observer constructor", e);
    }
}
