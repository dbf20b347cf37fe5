package com.telmerex.www.radvid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import unnamed.SyncWorker;
import webservice.UnitsService;

/**
 * Starts the app in its host (Robolectric) and does the host's part only: the web service
 * stand-in on 127.0.0.1 with the app's endpoint pointed at it, media sources described to the
 * shadow MediaPlayer, MusicService's binder handed to bindService, then MainActivity
 * created, started and resumed. Run by the README's start command; tests start the app through
 * launch() too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    public static UnitsService webService;

    public static ActivityController<MainActivity> launch() throws Exception {
        if (webService == null) {
            webService = new UnitsService(new File("stubs/webservice"));
            webService.start();
        }
        SyncWorker.serviceUrl = webService.url("units.asmx");
        // Every source the player opens is a 3 minute track that prepares in half a second.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(180000, 500));
        Application app = RuntimeEnvironment.getApplication();
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MusicService.class), service.onBind(null));
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).create().start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    // The texts of the visible text views under root, in screen order.
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (root instanceof TextView && ((TextView) root).getText().length() > 0) {
            out.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = launch().get();
        View root = activity.getWindow().getDecorView();
        System.out.println("== Texts on screen ==");
        for (String text : texts(root)) {
            System.out.println(text);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (OutputStream os = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
