package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * 0 (PERMISSION_GRANTED) when the permission is held.
 */
public abstract class PermissionUtil {
    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
