package unnamed;

import android.media.AudioManager;

import com.telmerex.www.radvid.MusicService;

/**
 * Audio focus changes for MusicService. Kind 0 is the listener of the API 26 focus request and
 * kind 1 the one of the older request; both pause on a loss and, on a gain, resume a player that
 * their own transient loss paused.
 */
public final class FocusChangeListener implements AudioManager.OnAudioFocusChangeListener {
    public final MusicService service;
    public final int kind;
    public boolean pausedByLoss = false;

    public FocusChangeListener(MusicService service, int kind) {
        this.service = service;
        this.kind = kind;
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
                    this.pausedByLoss = false;
                    service.pausePlayback();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    this.pausedByLoss = service.isPlaying();
                    service.pausePlayback();
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                    // Only a player that the loss paused is resumed; one the user paused or stopped
                    // stays so.
                    if (this.pausedByLoss && service.playbackState == 2) {
                        service.start();
                    }
                    this.pausedByLoss = false;
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
