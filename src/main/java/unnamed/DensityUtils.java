package unnamed;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * dp to px with the system display metrics.
 */
public abstract class DensityUtils {
    public static float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }
}
