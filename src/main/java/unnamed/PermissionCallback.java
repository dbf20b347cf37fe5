package unnamed;

import android.os.Build;

import androidx.activity.result.ActivityResultCallback;

import com.telmerex.www.radvid.MainActivity;

import java.util.Map;

/**
 * The answer to a permission request. Kind 0 gets one permission's answer: below API 33 that
 * permission is storage, from 33 it is notifications. Kind 1 gets the media permissions' answers.
 * A storage grant scans the device's media.
 */
public final class PermissionCallback implements ActivityResultCallback<Object> {
    public final MainActivity activity;
    public final int kind;

    public PermissionCallback(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (this.kind) {
            case 0:
                if (Boolean.TRUE.equals(result) && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    activity.scanMediaStore();
                }
                break;
            case 1:
                if (((Map) result).containsValue(Boolean.TRUE)) {
                    activity.scanMediaStore();
                }
                break;
        }
    }
}
