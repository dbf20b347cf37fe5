package unnamed;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telmerex.www.radvid.MainActivity;

/**
 * Pull-to-refresh of the station list. A pull fetches new and changed stations, countries and
 * categories from the web service off the main thread (NetworkTask kind 1); the list then reloads,
 * the status shows the result and the spinner stops. The list may be pulled only when the
 * RecyclerView is scrolled to its top.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener, SwipeRefreshLayout.OnChildScrollUpCallback {
    public final MainActivity activity;

    public RefreshListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        // isConnected is the state read in onCreate. Without a network nothing is fetched.
        if (!activity.isConnected) {
            activity.showStatus("No Network found!");
            activity.swipeRefresh.setRefreshing(false);
            return;
        }
        activity.showStatus("Refreshing stations ....");
        new NetworkTask(activity, 1).execute(new String[0]);
    }

    @Override
    public final boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
        return activity.recyclerView.canScrollVertically(-1);
    }
}
