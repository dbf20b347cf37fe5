/*
 * Holds the fields of the notification's Pause action: the given pending intent, an empty extras
 * bundle, the pause1 drawable and the title "Pause", with generated replies and showsUserInterface
 * both set true.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

import com.telmerex.www.radvidfree.R;

/**
 * The notification's Pause action. Its intent goes to the broadc receiver, which pauses playback.
 */
public final class NotificationAction {
    public final PendingIntent actionIntent;
    public final Bundle extras;
    public final int iconRes;
    public final CharSequence title;
    /**
     * Left null by the constructor; the icon is given only as iconRes.
     */
    public IconCompat icon;
    public boolean allowGeneratedReplies;
    public boolean showsUserInterface;

    public NotificationAction(PendingIntent intent) {
        this.actionIntent = intent;
        this.extras = new Bundle();
        this.iconRes = R.drawable.pause1;
        this.title = "Pause";
        this.allowGeneratedReplies = true;
        this.showsUserInterface = true;
    }
}
