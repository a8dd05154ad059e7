package mah.jaf.santoor.demo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Launches MainActivity as Android does and waits until its load thread has wired the screen. */
final class Screen {

    static MainActivity launch(Intent intent) {
        // Tells the host's media player how long a sample lasts: the device's decoder, not app code.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        long deadline = System.nanoTime() + Duration.ofSeconds(20).toNanos();
        while (activity.pDialog.isShowing() && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.yield();
        }
        return activity;
    }

    private Screen() {
    }
}
