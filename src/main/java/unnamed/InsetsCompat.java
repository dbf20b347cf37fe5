/*
 * Creates an android.graphics.Insets from left, top, right and bottom values.
 */
package unnamed;

import android.graphics.Insets;

public abstract class InsetsCompat {
    public static Insets createInsets(int l, int t, int r, int b) {
        return Insets.of(l, t, r, b);
    }
}
