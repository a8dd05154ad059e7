/*
 * Checks start-up: the splash activity shows the app name and starts MainActivity only once about
 * two seconds have passed, with fade animations, and MainActivity then applies the saved settings
 * while loading. MainActivity is always opened through Screen, so the assertions run only after
 * its load dialog has closed.
 */
package mah.jaf.santoor.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashStartsMainActivityAfterTwoSeconds() {
        // Read before setup so that the idle below is measured from the splash's start and not
        // from the end of its setup work.
        long start = SystemClock.uptimeMillis();
        splash activity = Robolectric.buildActivity(splash.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(activity.getString(R.string.app_name), ((TextView) content.getChildAt(0)).getText().toString());

        // Idles to 10 ms short of the two-second mark, so nothing may have started yet; the next
        // 20 ms puts the clock 10 ms past the mark. For example, if setup took no clock time, this
        // idles 1990 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 1990 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(R.anim.fade_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.fade_out, shadowOf(activity).getPendingTransitionExitAnimationResourceId());

        // Opening the started intent through Screen waits for the load, so the santoor image is
        // already shown when it is checked.
        MainActivity main = Screen.launch(started);
        assertFalse(main.pDialog.isShowing());
        assertTrue(main.findViewById(R.id.img_santoor).isShown());
    }

    @Test
    public void loadReadsSavedSettingsAndResetsPos() {
        Context context = RuntimeEnvironment.getApplication();
        // Both values are committed synchronously before launch: load must hide img_0_ because
        // show_notes is false, and must overwrite pos 7 with -1.
        context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putBoolean("show_notes", false).commit();
        context.getSharedPreferences("pos", Context.MODE_PRIVATE).edit().putInt("pos", 7).commit();

        MainActivity activity = Screen.launch(null);

        assertFalse(activity.pDialog.isShowing());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.img_0_).getVisibility());
        assertEquals(-1, context.getSharedPreferences("pos", Context.MODE_PRIVATE).getInt("pos", 0));
    }
}
