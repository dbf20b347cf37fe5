package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * The state of a notification before MusicService builds it into a platform Notification.
 */
public final class NotificationBuilder {
    // Texts longer than this are cut, as the platform would store no more of them.
    public static final int MAX_CHARSEQUENCE_LENGTH = 5120;
    public final Context context;
    public final ArrayList actions;
    public final ArrayList invisibleActions;
    public final ArrayList people;
    public final ArrayList persons;
    public final Notification notification;
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public String channelId;
    public Bundle extras;
    public boolean showWhen;
    public boolean allowSystemGeneratedContextualActions;

    public NotificationBuilder(Context context) {
        this.context = context;
        this.actions = new ArrayList();
        this.invisibleActions = new ArrayList();
        this.people = new ArrayList();
        this.persons = new ArrayList();
        this.notification = new Notification();
        this.notification.when = System.currentTimeMillis();
        this.showWhen = true;
        this.allowSystemGeneratedContextualActions = true;
    }

    public static CharSequence limitLength(CharSequence text) {
        if (text != null && text.length() > MAX_CHARSEQUENCE_LENGTH) {
            return text.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }
        return text;
    }

    // Sets or clears one of the notification's flag bits.
    public final void setFlag(int mask, boolean value) {
        if (value) {
            this.notification.flags |= mask;
        } else {
            this.notification.flags &= ~mask;
        }
    }
}
