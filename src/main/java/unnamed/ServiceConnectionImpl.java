package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.telmerex.www.radvid.MainActivity;
import com.telmerex.www.radvid.MusicService;

/**
 * Connection to MusicService. Kind 0 belongs to MainActivity: once bound, the activity keeps the
 * service and its screen is brought up to the service's state.
 */
public final class ServiceConnectionImpl implements ServiceConnection {
    public final int kind;
    public final Object owner;

    public ServiceConnectionImpl(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        switch (this.kind) {
            case 0:
                MainActivity activity = (MainActivity) this.owner;
                try {
                    activity.musicService = ((ServiceBinder) iBinder).service;
                    activity.isServiceBound = true;
                    activity.updatePlaybackUi();
                    // A surface created before the bind gets the player's video now.
                    MusicService service = activity.musicService;
                    if (activity.surfaceReady && service.mediaPlayer != null) {
                        service.mediaPlayer.setDisplay(activity.surfaceHolder);
                    }
                    activity.resizeVideo();
                    // The clock follows a track the service already has.
                    if (service.playbackState != 0) {
                        activity.scheduleProgressUpdate();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        switch (this.kind) {
            case 0:
                ((MainActivity) this.owner).isServiceBound = false;
                break;
        }
    }
}
