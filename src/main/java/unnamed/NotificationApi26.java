/*
 * Wrappers for Notification.Builder calls added in API 26, each returning the builder, to be
 * called only on API 26 or newer.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;

/**
 * Notification calls of API 26.
 */
public final class NotificationApi26 {
    /**
     * From API 26 each notification belongs to a channel, so this constructor takes the channel id
     * along with the context.
     */
    public static Notification.Builder createBuilder(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }

    public static Notification.Builder setBadgeIconType(Notification.Builder builder, int iconType) {
        return builder.setBadgeIconType(iconType);
    }

    public static Notification.Builder setGroupAlertBehavior(Notification.Builder builder, int groupAlertBehavior) {
        return builder.setGroupAlertBehavior(groupAlertBehavior);
    }

    public static Notification.Builder setSettingsText(Notification.Builder builder, CharSequence text) {
        return builder.setSettingsText(text);
    }

    public static Notification.Builder setShortcutId(Notification.Builder builder, String shortcutId) {
        return builder.setShortcutId(shortcutId);
    }

    /**
     * Once durationMs has passed, the system cancels the notification if it is still showing.
     */
    public static Notification.Builder setTimeoutAfter(Notification.Builder builder, long durationMs) {
        return builder.setTimeoutAfter(durationMs);
    }
}
