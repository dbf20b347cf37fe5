/*
 * Holds a SharedPreferences and reads long values from it, returning the given default when the
 * key is absent.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * Read side of the sync preferences.
 */
public final class PrefsStore {
    public final SharedPreferences prefs;

    public PrefsStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }
}
