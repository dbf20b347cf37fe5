/*
 * Calls pausePlayback on the static MusicService instance when one is set, and prints any
 * exception instead of letting it escape onReceive.
 */
package com.telmerex.www.radvid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver of the notification's Pause action: pauses the running MusicService.
 */
public class broadc extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // With no service instance set, the broadcast does nothing.
            if (MusicService.instance != null) {
                MusicService.instance.pausePlayback();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
