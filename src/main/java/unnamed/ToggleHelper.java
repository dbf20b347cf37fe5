package unnamed;

import android.content.Context;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

/**
 * The drawer toggle's icon: a menu icon turning into an arrow as its progress goes from 0 to 1.
 */
public final class ToggleHelper extends DrawerArrowDrawable {

    public ToggleHelper(Context context) {
        super(context);
    }
}
