package unnamed;

import android.media.AudioManager;

import com.telmerex.www.radvid.MusicService;

/**
 * Audio focus changes for MusicService. Kind 0 is the listener of the API 26 focus request and
 * kind 1 the one of the older request; both pause on a loss and resume a paused player on a gain.
 */
public final class FocusChangeListener implements AudioManager.OnAudioFocusChangeListener {
    public final MusicService service;
    public final int kind;

    public FocusChangeListener(MusicService musicService, int i) {
        this.service = musicService;
        this.kind = i;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        MusicService service = this.service;
        try {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS:
                    // A lasting loss also gives the focus up, so the next prepare asks again.
                    service.audioFocusGranted = false;
                    service.audioFocusHeld = false;
                    service.pausePlayback();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    service.pausePlayback();
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                    // Only a paused player is resumed; a stopped one stays stopped.
                    if (service.playbackState == 2) {
                        service.start();
                    }
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
