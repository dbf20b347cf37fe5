package unnamed;

import androidx.fragment.app.FragmentTransaction;

/**
 * One fragment transaction. Operation 2 replaces the container's fragment, any other adds it.
 */
public final class FragmentTransactionCompat {
    public final FragmentTransaction transaction;

    public FragmentTransactionCompat(FragmentManagerCompat fragmentManager) {
        this.transaction = fragmentManager.manager.beginTransaction();
    }

    public final void addOperation(int containerId, BaseFragment fragment, String tag, int operation) {
        if (operation == 2) {
            transaction.replace(containerId, fragment, tag);
        } else {
            transaction.add(containerId, fragment, tag);
        }
    }

    public final void commit(boolean allowStateLoss) {
        if (allowStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }
}
