/*
 * Wrappers for builder methods added in API 29, each returning its builder, callable only on API
 * 29 or newer.
 */
package unnamed;

import android.app.Notification;

/**
 * Notification calls of API 29.
 */
public final class NotificationApi29 {
    public static Notification.Builder setAllowSystemGeneratedContextualActions(Notification.Builder builder, boolean allowed) {
        return builder.setAllowSystemGeneratedContextualActions(allowed);
    }

    public static Notification.Builder setBubbleMetadata(Notification.Builder builder, Notification.BubbleMetadata data) {
        return builder.setBubbleMetadata(data);
    }

    /**
     * A contextual action is shown apart from the notification's ordinary actions.
     */
    public static Notification.Action.Builder setContextual(Notification.Action.Builder builder, boolean isContextual) {
        return builder.setContextual(isContextual);
    }
}
