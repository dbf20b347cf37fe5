/*
 * Wrappers for builder methods added in API 24, each returning its builder, to be called only on
 * API 24 or newer.
 */
package unnamed;

import android.app.Notification;

/**
 * Notification calls of API 24.
 */
public final class NotificationApi24 {
    public static Notification.Action.Builder setAllowGeneratedReplies(Notification.Action.Builder builder, boolean allowGeneratedReplies) {
        return builder.setAllowGeneratedReplies(allowGeneratedReplies);
    }

    public static Notification.Builder setRemoteInputHistory(Notification.Builder builder, CharSequence[] history) {
        return builder.setRemoteInputHistory(history);
    }
}
