/*
 * Wrapper for the API 28 action call that sets a semantic action, callable only from API 28.
 */
package unnamed;

import android.app.Notification;

/**
 * Notification calls of API 28.
 */
public final class NotificationApi28 {
    public static Notification.Action.Builder setSemanticAction(Notification.Action.Builder builder, int semanticAction) {
        return builder.setSemanticAction(semanticAction);
    }
}
