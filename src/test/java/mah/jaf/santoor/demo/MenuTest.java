/*
 * Drives MainActivity's menu, settings dialog, about dialog, locked features, back key and toasts
 * in both languages. Each launch first writes the "lang" setting and then waits through Screen.
 * Every click and key press is followed by idling the main looper, so posted work has run before
 * the assertions. Dialogs are read through ShadowDialog's latest dialog, so each lookup must come
 * right after the action that opened the dialog. Preferences written during a test carry over to a
 * relaunch within that test.
 */
package mah.jaf.santoor.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * Values of the "lang" preference; a first run with no key shows Persian, and switching writes
     * these numbers.
     */
    private static final int EN = 1, FA = 2;

    /**
     * The application context whose "setting" preferences the activity reads when it loads.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Replaced by every launch, so the helpers below always act on the latest activity.
     */
    private MainActivity activity;

    /**
     * Commits the language synchronously before starting, so the load reads it. The controller is
     * returned for tests that pause and resume.
     */
    private ActivityController<MainActivity> launch(int lang) {
        settings().edit().putInt("lang", lang).commit();
        ActivityController<MainActivity> controller = Screen.start(null);
        activity = controller.get();
        return controller;
    }

    /**
     * Idling after the click runs whatever the handler posted, such as showing a dialog or
     * starting the menu animation.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Sends both halves of a key press, then idles so that posted work has run.
     */
    private void key(int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SharedPreferences settings() {
        return context.getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    @Test
    public void menuOpensAndClosesWithItsTextsInTheCurrentLanguage() {
        // Each row holds a language, its settings label and the expected bold bit. Masking the
        // style with Typeface.BOLD (1) yields 0 for the plain English face and 1 for the bold
        // Persian face; a bold-italic face (3) would also give 1.
        int[][] cases = {{EN, R.string.settings_en, Typeface.NORMAL}, {FA, R.string.settings_fa, Typeface.BOLD}};
        for (int[] c : cases) {
            launch(c[0]);
            View menu = activity.findViewById(R.id.tableLayout_menu);
            assertEquals(View.INVISIBLE, menu.getVisibility());

            click(R.id.menu_button);
            assertEquals(View.VISIBLE, menu.getVisibility());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.menu_back).getVisibility());
            assertTrue(menu.getAnimation() instanceof TranslateAnimation);
            TextView settingsText = activity.findViewById(R.id.menu_settings);
            assertEquals(activity.getString(c[1]), settingsText.getText().toString());
            assertEquals(c[2], settingsText.getTypeface().getStyle() & Typeface.BOLD);

            // A second press of the same button closes the menu, and rows of the hidden menu stop
            // taking clicks.
            click(R.id.menu_button);
            assertEquals(View.INVISIBLE, menu.getVisibility());
            assertFalse(activity.findViewById(R.id.tableRow_about).isClickable());

            // The menu key opens the same menu, and clicking the menu_back area closes it and
            // hides menu_back as well.
            key(KeyEvent.KEYCODE_MENU);
            assertEquals(View.VISIBLE, menu.getVisibility());
            click(R.id.menu_back);
            assertEquals(View.INVISIBLE, menu.getVisibility());
            assertEquals(View.INVISIBLE, activity.findViewById(R.id.menu_back).getVisibility());
        }
    }

    @Test
    public void settingsShowToggleAndKeepEachOptionAcrossARestart() {
        launch(FA);
        click(R.id.tableRow_settings);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Parallel arrays: index i pairs a checkbox with the row that toggles it, its preference
        // key and the value it has on a first run.
        int[] boxes = {R.id.checkBox_show_notes, R.id.checkBox_show_mezrab, R.id.checkBox_show_mezrab_recorded,
                R.id.checkBox_riz, R.id.checkBox_pressuresensitive};
        int[] rows = {R.id.tableRow_show_notes, R.id.tableRow_show_mezrab, R.id.tableRow_show_mezrab_recorded,
                R.id.tableRow_riz, R.id.tableRow_pressuresensitive};
        String[] keys = {"show_notes", "show_mezrab", "show_mezrab_recorded", "riz", "pressuresensitive"};
        boolean[] firstRun = {true, false, true, false, false};
        assertEquals(activity.getString(R.string.shownotes_fa), text(dialog.getWindow().getDecorView(), boxes[0]));

        for (int i = 0; i < boxes.length; i++) {
            CheckBox box = dialog.findViewById(boxes[i]);
            // The key is the failure message, so a failure names the option. Clicking the row, not
            // the box, must flip the box and write the new value at once; reading the value back
            // with the first-run value as default makes a missing write fail.
            assertEquals(keys[i], firstRun[i], box.isChecked());
            dialog.findViewById(rows[i]).performClick();
            assertEquals(keys[i], !firstRun[i], box.isChecked());
            assertEquals(keys[i], !firstRun[i], settings().getBoolean(keys[i], firstRun[i]));
        }
        // show_notes is now off: img_0_ hidden, the strip holds notes_empty alone.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.img_0_).getVisibility());
        LinearLayout notes = activity.findViewById(R.id.LinearLayout_notes);
        assertEquals(1, notes.getChildCount());
        assertEquals(R.drawable.notes_empty, shadowOf(notes.getChildAt(0).getBackground()).getCreatedFromResId());

        // A relaunch in the same test reads the preferences written above, so every option must
        // come back flipped.
        activity = Screen.launch(null);
        click(R.id.tableRow_settings);
        dialog = ShadowDialog.getLatestDialog();
        for (int i = 0; i < boxes.length; i++) {
            assertEquals(keys[i], !firstRun[i], ((CheckBox) dialog.findViewById(boxes[i])).isChecked());
        }
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.img_0_).getVisibility());
        // Turning show_notes back on takes effect on the open activity at once, without a restart.
        dialog.findViewById(R.id.tableRow_show_notes).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_0_).getVisibility());
    }

    @Test
    public void languageRowSwitchesTheDialogAtOnceAndTheMenuFromItsNextOpening() {
        activity = Screen.launch(null); // first run: Persian
        click(R.id.tableRow_settings);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View content = dialog.getWindow().getDecorView();
        assertEquals(activity.getString(R.string.changelang_fa), text(content, R.id.tv_changelang));

        // Clicking the language row relabels the open dialog at once and stores EN.
        dialog.findViewById(R.id.tableRow_changelang).performClick();
        assertEquals(activity.getString(R.string.changelang_en), text(content, R.id.tv_changelang));
        assertEquals(activity.getString(R.string.showstringlight_playing_en), text(content, R.id.checkBox_show_mezrab));
        assertEquals(EN, settings().getInt("lang", 0));
        // The menu takes the new language when it is opened after the switch.
        click(R.id.menu_button);
        assertEquals(activity.getString(R.string.about_en), text(activity.getWindow().getDecorView(), R.id.menu_about));

        // A second click switches back to Persian, so the row toggles between the two values.
        dialog.findViewById(R.id.tableRow_changelang).performClick();
        assertEquals(activity.getString(R.string.showstringlight_playing_fa), text(content, R.id.checkBox_show_mezrab));
        assertEquals(FA, settings().getInt("lang", 0));
    }

    @Test
    public void aboutShowsItsLanguageAndPlaysMusicUntilCancelled() {
        for (int lang : new int[] {EN, FA}) {
            ActivityController<MainActivity> controller = launch(lang);
            click(R.id.tableRow_about);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            ViewGroup content = dialog.findViewById(android.R.id.content);
            String about = ((TextView) content.getChildAt(0)).getText().toString();
            // The first character falls in the Unicode ARABIC block exactly when Persian is
            // chosen, which checks the language without comparing the whole text.
            assertEquals(lang == FA, Character.UnicodeBlock.of(about.charAt(0)) == Character.UnicodeBlock.ARABIC);
            assertTrue(activity.mp1.isPlaying());

            // While the about dialog is open, mp1 follows the activity: it stops on pause and
            // plays again on resume.
            controller.pause();
            assertFalse(activity.mp1.isPlaying());
            controller.resume();
            assertTrue(activity.mp1.isPlaying());

            // Cancelling the dialog stops mp1 for good: a later pause and resume must not restart
            // it.
            dialog.cancel();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(activity.mp1.isPlaying());
            controller.pause();
            controller.resume();
            assertFalse(activity.mp1.isPlaying());
        }
    }

    @Test
    public void lockedFeaturesOpenTheDemoDialogWhoseTextOpensTheStorePage() {
        // Every one of these views must open the same demo dialog instead of its feature.
        int[] locked = {R.id.record_button, R.id.stop_button, R.id.tableRow_recorded, R.id.tableRow_selectkook,
                R.id.tableRow_keyboardmode};
        for (int lang : new int[] {EN, FA}) {
            launch(lang);
            String expected = activity.getString(lang == EN ? R.string.demo_toast_en : R.string.demo_toast_fa);
            for (int id : locked) {
                click(id);
                Dialog dialog = ShadowDialog.getLatestDialog();
                assertTrue(dialog.isShowing());
                TextView text = dialog.findViewById(R.id.demo_toast_text);
                assertEquals(expected, text.getText().toString());

                // Clicking the dialog text starts an ACTION_VIEW intent; only its http scheme is
                // checked. The dialog is dismissed before the next view is clicked.
                text.performClick();
                Intent store = shadowOf(activity).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, store.getAction());
                assertEquals("http", store.getData().getScheme());
                dialog.dismiss();
            }
        }
    }

    @Test
    public void backWarnsThenLeavesWithinThreeSeconds() throws InterruptedException {
        for (int lang : new int[] {EN, FA}) {
            launch(lang);
            // Counted before the press, so only the toast from this press is measured.
            int before = ShadowToast.shownToastCount();
            key(KeyEvent.KEYCODE_BACK);
            assertEquals(before + 1, ShadowToast.shownToastCount());
            assertEquals(activity.getString(lang == EN ? R.string.backagain_en : R.string.backagain_fa),
                    text(ShadowToast.getLatestToast().getView(), R.id.exit_toast_text));
            // Pressing back must leave stop_button hidden and the activity running.
            assertEquals(View.INVISIBLE, activity.findViewById(R.id.stop_button).getVisibility());
            assertFalse(activity.isFinishing());

            // Only the Persian pass waits out the window: a press 3.1 s after the first one warns
            // again with a second toast instead of leaving.
            if (lang == FA) {
                // The window is measured on the wall clock, which the host leaves running.
                Thread.sleep(3100);
                key(KeyEvent.KEYCODE_BACK);
                assertEquals(before + 2, ShadowToast.shownToastCount());
                assertFalse(activity.isFinishing());
            }
            // In both passes this press comes within three seconds of the last warning, so the
            // activity finishes.
            key(KeyEvent.KEYCODE_BACK);
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void kookRecordAndChangeNoteToastsShowInTheCurrentLanguage() {
        for (int lang : new int[] {EN, FA}) {
            launch(lang);
            // The toast methods are called directly. Each toast layout holds views for both
            // languages, and only the current language's view is visible.
            activity.setKook();
            View kook = ShadowToast.getLatestToast().getView();
            assertEquals(activity.getString(lang == EN ? R.string.shoor_en : R.string.shoor_fa), text(kook, R.id.toast_text));
            assertEquals(lang == EN, kook.findViewById(R.id.toast_text_en).getVisibility() == View.VISIBLE);
            assertEquals(lang == FA, kook.findViewById(R.id.toast_text_fa).getVisibility() == View.VISIBLE);

            activity.record_toast();
            View record = ShadowToast.getLatestToast().getView();
            assertEquals(lang == EN, record.findViewById(R.id.tv_save_en).getVisibility() == View.VISIBLE);
            assertEquals(lang == FA, record.findViewById(R.id.tv_save_fa).getVisibility() == View.VISIBLE);

            activity.change_note_toast();
            // The change-note toast must show the activity's own imgv_change_note view, not
            // another instance.
            assertSame(activity.imgv_change_note,
                    ShadowToast.getLatestToast().getView().findViewById(R.id.imgv_change_note));
        }
    }
}
