package unnamed;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh of RandomNumberFragment: a pull regenerates the numbers. The pull starts only
 * when the results list is scrolled to its top.
 */
public final class SwipeRefreshHandler implements SwipeRefreshLayout.OnRefreshListener, SwipeRefreshLayout.OnChildScrollUpCallback {
    public final RandomNumberFragment fragment;

    public SwipeRefreshHandler(RandomNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        this.fragment.generateNumbers();
        this.fragment.swipeRefresh.setRefreshing(false);
    }

    @Override
    public final boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
        return this.fragment.listView.canScrollVertically(-1);
    }
}
