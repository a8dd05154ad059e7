/*
 * Plays the santoor image by building multi-finger touch events at computed string positions. The
 * sound pool's shadow then shows which raw samples played, at what volume and rate, while the
 * notes strip and the mezrab views show the screen's response. launch turns chosen settings on and
 * waits through Screen, at maps a column and string to a point, touch dispatches the event, and
 * played reaches the pool held in activity.snd.
 */
package mah.jaf.santoor.demo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class PlayingTest {

    // Columns of the colour map from the left, and the string rows from the top.
    private static final int LL = 0, L = 1, R_ = 2, RR = 3;

    private MainActivity activity;

    /**
     * Each named setting is committed as true before launch; settings not named keep their
     * first-run values.
     */
    private void launch(String... trueSettings) {
        Context context = RuntimeEnvironment.getApplication();
        for (String name : trueSettings) {
            context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putBoolean(name, true).commit();
        }
        activity = Screen.launch(null);
    }

    /** Where string number n of a column lies on img_santoor, with the finger's pressure. */
    private float[] at(int column, int n, float pressure) {
        View santoor = activity.findViewById(R.id.img_santoor);
        // Splits img_santoor into 4 equal columns and 9 equal rows and returns the centre of a
        // cell. For example, with a width of 400 and a height of 900, at(L, 1, p) gives x = 1.5 *
        // 100 = 150 and y = 0.5 * 100 = 50.
        return new float[] {(column + 0.5f) * santoor.getWidth() / 4, (n - 0.5f) * santoor.getHeight() / 9, pressure};
    }

    /**
     * Finger i gets pointer id i, so passing the same fingers in the same order keeps their ids
     * across events. The action may carry a pointer index in its high bits. The event is recycled
     * after dispatch.
     */
    private void touch(int action, float[]... fingers) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers.length];
        for (int i = 0; i < fingers.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = fingers[i][0];
            coords[i].y = fingers[i][1];
            coords[i].pressure = fingers[i][2];
            coords[i].size = 1;
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now; meta and button state are 0, precision is 1 on
        // both axes, and device, edge flags, source and flags are 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, fingers.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        activity.findViewById(R.id.img_santoor).dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Reads the private sndPool field of activity.snd by reflection and returns the recorded
     * playbacks of one raw resource, oldest first.
     */
    private List<ShadowSoundPool.Playback> played(int raw) throws Exception {
        Field pool = sound_pool.class.getDeclaredField("sndPool");
        pool.setAccessible(true);
        return shadowOf((SoundPool) pool.get(activity.snd)).getResourcePlaybacks(raw);
    }

    /**
     * Identifies a note by the drawable resource of the last view in the strip.
     */
    private int lastNote() {
        LinearLayout notes = activity.findViewById(R.id.LinearLayout_notes);
        return shadowOf(notes.getChildAt(notes.getChildCount() - 1).getBackground()).getCreatedFromResId();
    }

    @Test
    public void touchingStringsPlaysTheirSamplesShowsNotesAndLightsMezrabs() throws Exception {
        launch("show_mezrab");
        LinearLayout notes = activity.findViewById(R.id.LinearLayout_notes);

        // Pressure sensitivity is off here, so a pressure of 0.345 still plays at full volume.
        touch(MotionEvent.ACTION_DOWN, at(L, 1, 0.345f));
        assertEquals(1, played(R.raw.l9).size());
        assertEquals(1.0f, played(R.raw.l9).get(0).leftVolume, 0.001f);
        assertEquals(1, notes.getChildCount());
        assertEquals(R.drawable.notes_fa, lastNote());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mezrab_l_1).getVisibility());
        touch(MotionEvent.ACTION_UP, at(L, 1, 0.345f));

        // The speed set on snd shows up as the playback rate of the next sample.
        activity.snd.setSpeed(1.5f);
        touch(MotionEvent.ACTION_DOWN, at(R_, 4, 0.345f));
        assertEquals(1, played(R.raw.r6).size());
        assertEquals(1.5f, played(R.raw.r6).get(0).rate, 0.001f);
        assertEquals(R.drawable.notes_do, lastNote());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mezrab_r_4).getVisibility());

        // A light lasts long enough to be drawn, then goes out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mezrab_l_1).getVisibility());
        // 200 ms after the presses, both lights are out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.mezrab_l_1).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.mezrab_r_4).getVisibility());
    }

    @Test
    public void aStringSoundsOnceUnderAFingerUntilReleased() throws Exception {
        launch();

        // A move that stays on the same string must not replay it; moving to another string plays
        // that string once, and only a new press replays a string.
        touch(MotionEvent.ACTION_DOWN, at(L, 1, 1));
        touch(MotionEvent.ACTION_MOVE, at(L, 1, 1));
        assertEquals(1, played(R.raw.l9).size());
        // Lights are off on first run.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.mezrab_l_1).getVisibility());

        touch(MotionEvent.ACTION_MOVE, at(L, 2, 1));
        assertEquals(1, played(R.raw.l8).size());
        touch(MotionEvent.ACTION_MOVE, at(L, 2, 1));
        touch(MotionEvent.ACTION_UP, at(L, 2, 1));
        assertEquals(1, played(R.raw.l8).size());

        touch(MotionEvent.ACTION_DOWN, at(L, 2, 1));
        assertEquals(2, played(R.raw.l8).size());
        assertEquals(1, played(R.raw.l9).size());
    }

    @Test
    public void severalFingersSoundSeveralStringsAndRrStringsAddNoNote() throws Exception {
        launch();
        LinearLayout notes = activity.findViewById(R.id.LinearLayout_notes);

        touch(MotionEvent.ACTION_DOWN, at(LL, 5, 1));
        // ACTION_POINTER_DOWN with 1 shifted into the index bits marks the second pointer as the
        // new one; each event lists every finger that is down.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                at(LL, 5, 1), at(RR, 9, 1));
        touch(MotionEvent.ACTION_POINTER_DOWN | (2 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                at(LL, 5, 1), at(RR, 9, 1), at(R_, 1, 1));

        assertEquals(1, played(R.raw.ll5).size());
        assertEquals(1, played(R.raw.rr1).size());
        assertEquals(1, played(R.raw.r9).size());
        // ll_5 adds notes_sib, rr_9 nothing and r_1 notes_fa.
        assertEquals(2, notes.getChildCount());
        assertEquals(R.drawable.notes_fa, lastNote());
    }

    @Test
    public void pressureSetsTheVolumeWithinItsRangeAndFullVolumeOutsideZeroToOne() throws Exception {
        launch("pressuresensitive");

        // Each press is released before the next, so every string starts from a fresh down.
        touch(MotionEvent.ACTION_DOWN, at(L, 1, 0.345f));
        touch(MotionEvent.ACTION_UP, at(L, 1, 0.345f));
        touch(MotionEvent.ACTION_DOWN, at(L, 2, 0));
        touch(MotionEvent.ACTION_UP, at(L, 2, 0));
        touch(MotionEvent.ACTION_DOWN, at(L, 3, 1));
        touch(MotionEvent.ACTION_UP, at(L, 3, 1));
        touch(MotionEvent.ACTION_DOWN, at(L, 4, 0.1f));
        touch(MotionEvent.ACTION_UP, at(L, 4, 0.1f));
        touch(MotionEvent.ACTION_DOWN, at(L, 5, 0.6f));

        // With pressuresensitive on, a pressure of 0.345 plays at 0.545. Pressures of exactly 0
        // and 1 fall outside the range and play at full volume, 0.1 gives 0.09 and 0.6 gives 1.0.
        assertEquals(0.545f, played(R.raw.l9).get(0).leftVolume, 0.001f);
        assertEquals(1.0f, played(R.raw.l8).get(0).leftVolume, 0.001f);
        assertEquals(1.0f, played(R.raw.l7).get(0).leftVolume, 0.001f);
        // A light tap still sounds at the lowest volume, and a hard one at full volume.
        assertEquals(0.09f, played(R.raw.l6).get(0).leftVolume, 0.001f);
        assertEquals(1.0f, played(R.raw.l5).get(0).leftVolume, 0.001f);
    }
}
