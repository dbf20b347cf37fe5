package unnamed;

import android.util.Log;

import com.telmerex.www.radvid.MainActivity;

/**
 * Default handler of uncaught exceptions: logs the exception and closes the app's screens, which
 * also stops the player service.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public MainActivity activity;

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        Log.e(ErrorLogger.TAG, "Uncaught exception in " + thread.getName(), throwable);
        try {
            activity.finishAffinity();
        } catch (Exception ignored) {
        }
    }
}
