package com.telmerex.www.radvid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telmerex.www.radvidfree.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class ZzPlayerProbeTest {
    @Test
    public void probe() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> { System.out.println("DS " + ds); return new ShadowMediaPlayer.MediaInfo(180000, 0); });
        Application app = RuntimeEnvironment.getApplication();
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), service.onBind(null));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = activity.findViewById(R.id.rvMusic);
        System.out.println("bound=" + activity.isServiceBound + " items=" + rv.getAdapter().getItemCount() + " playlist=" + activity.playlist);
        System.out.println("status=" + ((TextView) activity.findViewById(R.id.txt_try)).getText());
        rv.measure(1000, 1000); rv.layout(0, 0, 1000, 1000);
        System.out.println("children=" + rv.getChildCount());
        rv.getChildAt(1).performClick();
        System.out.println("after tap state=" + service.playbackState + " loc=" + service.currentLocation + " status=" + service.statusText);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("after idle state=" + service.playbackState + " video=" + service.hasVideo + " dur=" + service.duration2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        System.out.println("elapsed=" + ((TextView) activity.findViewById(R.id.txt_elasped)).getText() + " total=" + ((TextView) activity.findViewById(R.id.txt_total)).getText() + " seek=" + activity.progressBar.getProgress());
        System.out.println("status=" + ((TextView) activity.findViewById(R.id.txt_try)).getText());
        activity.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("next state=" + service.playbackState + " loc=" + service.currentLocation + " idx=" + service.currentIndex);
        activity.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("next2 (m3u) state=" + service.playbackState + " loc=" + service.currentLocation + " idx=" + service.currentIndex + " status=" + service.statusText);
    }
}
