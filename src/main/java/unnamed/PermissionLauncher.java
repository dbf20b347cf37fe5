package unnamed;

import androidx.activity.result.ActivityResultLauncher;

/**
 * Starts a registered permission request: one permission or several.
 */
public final class PermissionLauncher {
    public final ActivityResultLauncher launcher;

    public PermissionLauncher(ActivityResultLauncher launcher) {
        this.launcher = launcher;
    }

    public final void launch(String permission) {
        launcher.launch(permission);
    }

    public final void launch(String[] permissions) {
        launcher.launch(permissions);
    }
}
