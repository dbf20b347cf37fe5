/*
 * Wrapper for the API 31 action call requiring device unlock before the action runs.
 */
package unnamed;

import android.app.Notification;

/**
 * Notification calls of API 31.
 */
public final class NotificationApi31 {
    public static Notification.Action.Builder setAuthenticationRequired(Notification.Action.Builder builder, boolean authenticationRequired) {
        return builder.setAuthenticationRequired(authenticationRequired);
    }
}
