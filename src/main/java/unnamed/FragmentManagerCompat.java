package unnamed;

import androidx.fragment.app.FragmentManager;

/**
 * The support fragment manager that FragmentTransactionCompat runs on.
 */
public final class FragmentManagerCompat {
    public final FragmentManager manager;

    public FragmentManagerCompat(FragmentManager manager) {
        this.manager = manager;
    }
}
