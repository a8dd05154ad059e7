/*
 * Launches MainActivity for every test and waits until pDialog closes. The load work posts back to
 * the main looper, so the main looper is idled repeatedly while waiting. launch returns the
 * activity, and start returns the controller for tests that pause and resume.
 */
package mah.jaf.santoor.demo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.locks.LockSupport;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Launches MainActivity as Android does and waits until its load thread has wired the screen. */
final class Screen {

    static MainActivity launch(Intent intent) {
        return start(intent).get();
    }

    static ActivityController<MainActivity> start(Intent intent) {
        // Tells the host's media player how long a sample lasts: the device's decoder, not app code.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // setup takes the activity through create, start and resume.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity activity = controller.get();
        // The 20-second deadline keeps a load that never ends from hanging the run; the test's own
        // checks then fail. Each 5 ms park gives the load thread time, and each idle then runs
        // what that thread posted.
        long deadline = System.nanoTime() + Duration.ofSeconds(20).toNanos();
        while (activity.pDialog.isShowing() && System.nanoTime() < deadline) {
            LockSupport.parkNanos(Duration.ofMillis(5).toNanos());
            shadowOf(Looper.getMainLooper()).idle();
        }
        return controller;
    }

    private Screen() {
    }
}
