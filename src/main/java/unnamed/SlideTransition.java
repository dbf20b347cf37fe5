/*
 * Supplies the axis-specific parts of a slide animation for VisibilityBase, selected by mode. For
 * a positive offset, mode 0 slides down along Y, mode 1 slides left along X and any other value
 * slides right along X. The slide distance is the view's measured size on that axis plus the
 * margin on the side it moves toward.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

public final class SlideTransition extends VisibilityBase {
    public final int mode;

    public SlideTransition(int mode) {
        this.mode = mode;
    }

    @Override
    public final int getSizeWithMargin(View v, ViewGroup.MarginLayoutParams lp) {
        int size;
        int extraSpace;
        switch(mode) {
            case 0:
                size = v.getMeasuredHeight();
                extraSpace = lp.bottomMargin;
                break;
            case 1:
                size = v.getMeasuredWidth();
                extraSpace = lp.leftMargin;
                break;
            default:
                size = v.getMeasuredWidth();
                extraSpace = lp.rightMargin;
                break;
        }
        return size + extraSpace;
    }

    @Override
    public final int getDirection() {
        int result;
        switch(mode) {
            case 0:
                result = 1;
                break;
            case 1:
                result = 2;
                break;
            default:
                result = 0;
                break;
        }
        return result;
    }

    @Override
    public final ViewPropertyAnimator createSlideAnimator(View view, int offset) {
        ViewPropertyAnimator animator;
        switch(mode) {
            case 0:
                animator = view.animate().translationY(offset);
                break;
            case 1:
                // Mode 1 negates the offset, so a positive distance moves the view left.
                animator = view.animate().translationX(-offset);
                break;
            default:
                animator = view.animate().translationX(offset);
                break;
        }
        return animator;
    }
}
