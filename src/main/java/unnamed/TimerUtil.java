package unnamed;

import android.os.SystemClock;

/**
 * The flush timer of the event list: reset(delay) sets when it next falls due.
 */
public final class TimerUtil {
    public static long dueAt;

    public static void reset(long delay) {
        dueAt = SystemClock.elapsedRealtime() + delay;
    }
}
