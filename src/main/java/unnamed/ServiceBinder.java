package unnamed;

import android.os.Binder;

import com.telmerex.www.radvid.MusicService;

/**
 * The binder MusicService.onBind hands out. A bound activity reads the service from it.
 */
public final class ServiceBinder extends Binder {
    public final MusicService service;

    public ServiceBinder(MusicService musicService) {
        this.service = musicService;
    }
}
