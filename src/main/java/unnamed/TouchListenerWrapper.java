package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch handler that passes a view's touches on. Kind 1 hands them to a GestureDetector.
 */
public final class TouchListenerWrapper implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public TouchListenerWrapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 1:
                return ((GestureDetector) this.target).onTouchEvent(motionEvent);
            default:
                return false;
        }
    }
}
