package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

/**
 * API 26 calls of MusicService: the notification channel and the audio focus request.
 */
public final class ApiCalls {
    // A low-importance channel, so the playback notification makes no sound.
    public static NotificationChannel createNotificationChannel(String channelId) {
        return new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_LOW);
    }

    public static AudioFocusRequest.Builder newFocusRequestBuilder() {
        return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN);
    }

    // A delayed grant is accepted, which is why the caller treats any answer but FAILED as granted.
    public static AudioFocusRequest.Builder applyFocusOptions(AudioFocusRequest.Builder builder) {
        return builder.setAcceptsDelayedFocusGain(true);
    }
}
