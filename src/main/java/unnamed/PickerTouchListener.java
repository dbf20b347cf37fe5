package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of the five number pickers (kinds 0..4: num_low, num_high, num_per_game, num_game,
 * num_pb). While a picker is held the pull-to-refresh is off, so dragging a picker down spins it
 * instead of regenerating; the picker still gets the touch.
 */
public final class PickerTouchListener implements View.OnTouchListener {
    public final RandomNumberFragment fragment;
    public final int kind;

    public PickerTouchListener(RandomNumberFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        this.fragment.swipeRefresh.setEnabled(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL);
        return false;
    }
}
