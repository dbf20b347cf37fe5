/*
 * Wrappers for API 23 builder calls that take a platform Icon instead of a resource id, callable
 * only from API 23 on.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.drawable.Icon;

/**
 * Notification calls of API 23.
 */
public final class NotificationApi23 {
    public static Notification.Action.Builder createBuilder(Icon icon, CharSequence title, PendingIntent intent) {
        return new Notification.Action.Builder(icon, title, intent);
    }

    public static Notification.Builder setLargeIcon(Notification.Builder builder, Icon icon) {
        return builder.setLargeIcon(icon);
    }
}
