/*
 * Callbacks for start, pause, stop, finish and scroll position changes.
 */
package unnamed;

public interface ActionListener {
    void onFinish();

    void onPause();

    void onScroll(final int scrollState, final int firstVisibleItem);

    void onStart();

    void onStop();
}
