/*
 * Wraps the private "sync_prefs" SharedPreferences file in a new PrefsStore on each call.
 */
package unnamed;

import android.content.Context;

/**
 * Gives the app's sync preferences.
 */
public final class PrefsProvider {
    public static PrefsStore get(Context context) {
        return new PrefsStore(context.getSharedPreferences("sync_prefs", Context.MODE_PRIVATE));
    }
}
