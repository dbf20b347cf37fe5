package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

/**
 * A slide that hides or shows a view: the distance to slide, its direction and the animator.
 */
public abstract class VisibilityBase {

    public abstract int getSizeWithMargin(View v, ViewGroup.MarginLayoutParams lp);

    public abstract int getDirection();

    public abstract ViewPropertyAnimator createSlideAnimator(View view, int offset);
}
