/*
 * Static one-call wrappers over Notification and Notification.Action builder methods added in API
 * 20, each returning what the wrapped method returns so calls can be chained. Callers must reach
 * them only on API 20 or newer, as the wrapped methods do not exist earlier.
 */
package unnamed;

import android.app.Notification;
import android.os.Bundle;

/**
 * Notification calls of API 20.
 */
public final class NotificationApi20 {
    /**
     * The bundle's entries are merged into the action's existing extras rather than replacing
     * them.
     */
    public static Notification.Action.Builder addExtras(Notification.Action.Builder builder, Bundle bundle) {
        return builder.addExtras(bundle);
    }

    public static Notification.Action build(Notification.Action.Builder builder) {
        return builder.build();
    }

    public static Notification.Builder addAction(Notification.Builder builder, Notification.Action action) {
        return builder.addAction(action);
    }

    /**
     * Notifications sharing one group key can be bundled, with setGroupSummary marking the one
     * that summarizes the group.
     */
    public static Notification.Builder setGroup(Notification.Builder builder, String groupKey) {
        return builder.setGroup(groupKey);
    }

    public static Notification.Builder setGroupSummary(Notification.Builder builder, boolean isGroupSummary) {
        return builder.setGroupSummary(isGroupSummary);
    }

    public static Notification.Builder setLocalOnly(Notification.Builder builder, boolean localOnly) {
        return builder.setLocalOnly(localOnly);
    }

    public static Notification.Builder setSortKey(Notification.Builder builder, String sortKey) {
        return builder.setSortKey(sortKey);
    }
}
