package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gesture detector over the video surface. Touches handed to onTouchEvent reach the callback.
 */
public final class GestureHelper {
    public final GestureDetector detector;

    public GestureHelper(Context context, GestureDetector.OnGestureListener listener) {
        this.detector = new GestureDetector(context, listener);
    }

    public final boolean onTouchEvent(MotionEvent motionEvent) {
        return this.detector.onTouchEvent(motionEvent);
    }
}
