/*
 * Static wrappers over Notification.Builder methods added in API 21, each returning the builder
 * for chaining. They must be called only on API 21 or newer.
 */
package unnamed;

import android.app.Notification;
import android.media.AudioAttributes;
import android.net.Uri;

/**
 * Notification calls of API 21.
 */
public final class NotificationApi21 {
    public static Notification.Builder addPerson(Notification.Builder builder, String uri) {
        return builder.addPerson(uri);
    }

    public static Notification.Builder setCategory(Notification.Builder builder, String category) {
        return builder.setCategory(category);
    }

    public static Notification.Builder setColor(Notification.Builder builder, int argb) {
        return builder.setColor(argb);
    }

    /**
     * The given notification is what a secure lock screen shows in place of this one when its
     * visibility is private.
     */
    public static Notification.Builder setPublicVersion(Notification.Builder builder, Notification notification) {
        return builder.setPublicVersion(notification);
    }

    /**
     * The audio attributes describe the sound's use, in place of the older stream type argument.
     */
    public static Notification.Builder setSound(Notification.Builder builder, Uri sound, AudioAttributes audioAttributes) {
        return builder.setSound(sound, audioAttributes);
    }

    public static Notification.Builder setVisibility(Notification.Builder builder, int visibility) {
        return builder.setVisibility(visibility);
    }
}
