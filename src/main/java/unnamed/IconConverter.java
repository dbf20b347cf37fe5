package unnamed;

import android.content.Context;
import android.graphics.drawable.Icon;

import androidx.core.graphics.drawable.IconCompat;

/**
 * Turns a compat icon into the platform Icon a notification action takes.
 */
public final class IconConverter {
    public static Icon toIcon(IconCompat iconCompat, Context context) {
        return iconCompat.toIcon(context);
    }
}
