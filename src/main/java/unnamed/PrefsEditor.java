package unnamed;

import android.content.SharedPreferences;

/**
 * Write side of the sync preferences; Session.commitEdit commits it.
 */
public final class PrefsEditor {
    public final SharedPreferences.Editor editor;

    public PrefsEditor(PrefsStore store) {
        editor = store.prefs.edit();
    }

    public void remove(String key) {
        editor.remove(key);
    }
}
