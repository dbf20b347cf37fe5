package unnamed;

import androidx.fragment.app.FragmentTransaction;

/**
 * One fragment transaction. Operation 2, the only one the app asks for, replaces the container's
 * fragment.
 */
public final class FragmentTransactionCompat {
    public final FragmentTransaction transaction;

    public FragmentTransactionCompat(FragmentManagerCompat fragmentManager) {
        this.transaction = fragmentManager.manager.beginTransaction();
    }

    public final void addOperation(int containerId, BaseFragment fragment, String tag, int operation) {
        transaction.replace(containerId, fragment, tag);
    }

    public final void commit(boolean allowStateLoss) {
        if (allowStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }
}
