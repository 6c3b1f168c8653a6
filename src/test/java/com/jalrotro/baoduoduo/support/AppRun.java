package com.jalrotro.baoduoduo.support;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.jalrotro.baoduoduo.app.App;
import com.jalrotro.baoduoduo.ui.activity.SplashActivity;

import org.robolectric.Robolectric;

import java.time.Duration;

import okhttp3.HttpUrl;
import stub.server.AppServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as the phone would under Robolectric, whose main looper is paused: the network
 * threads get real time, and the main looper runs what they post back.
 */
public class AppRun {

    /** The server stand-in on the port of the app's base URL. */
    public static AppServer startServer() {
        return AppServer.start(HttpUrl.get(App.instance.getBaseUrl()).port());
    }

    /** Grants the start permissions, starts SplashActivity as the launcher does, and returns the screen it opens. */
    public static Activity launch() throws InterruptedException {
        shadowOf(App.instance).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        Intent launch = Intent.makeMainActivity(new ComponentName(App.instance, SplashActivity.class));
        return follow(Robolectric.buildActivity(SplashActivity.class, launch).setup().get());
    }

    /** Waits until the activity starts another one, starts that one and lets it load. */
    public static Activity follow(Activity from) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            runFor(100);
            next = shadowOf(from).getNextStartedActivity();
        }
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " opened no screen");
        }
        try {
            Activity screen = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            runFor(1000);
            return screen;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void runFor(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
