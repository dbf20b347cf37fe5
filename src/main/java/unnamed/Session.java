package unnamed;

import android.content.Context;

/**
 * The current sync session: its context and status (3 is closed and takes no more work).
 */
public final class Session {
    public static Session instance;

    public Context context;
    public int status;

    public static void commitEdit(PrefsEditor editor) {
        editor.editor.commit();
    }
}
