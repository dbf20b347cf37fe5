package unnamed;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Kind 0 asks for several permissions at once, kind 1 for one.
 */
public final class LauncherContract {
    public final ActivityResultContract contract;

    public LauncherContract(int kind) {
        this.contract = kind == 0 ? new ActivityResultContracts.RequestMultiplePermissions() : new ActivityResultContracts.RequestPermission();
    }
}
