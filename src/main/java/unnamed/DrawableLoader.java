package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Loads a drawable resource for the game board cells.
 */
public final class DrawableLoader {

    public static Drawable load(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
