/*
 * Turns touches on a santoor picture into string sounds, note images and lit mallet markers, and
 * wraps this in a menu, a settings dialog and a demo prompt. onCreate shows a progress dialog and
 * starts a worker thread that runs load_ontouchs, which binds the views, reads the stored
 * preferences, creates the helpers and registers every listener. onTouch looks up the colour of a
 * hidden colour map under each pointer, matches it against a 36-entry table and, for each string
 * that newly comes under a finger, calls toggleButtonSound, which dispatches to one of the sim_*
 * methods. Each sim_* method picks a sample from the current kook, plays it through snd at the
 * touch volume, and may append a note image and light a mezrab button. The flags, lang and kook
 * fields are shared by the listeners and the sim_* methods, and the settings toggles save their
 * flags to a "setting" preferences file. Recording, playback, tuning selection and keyboard mode
 * each open the demo dialog instead.
 */
package mah.jaf.santoor.demo;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

/**
 * Implements OnTouchListener so that the santoor image can pass its raw multi-touch events to
 * onTouch, where strings are found by colour and not by separate views.
 */
public class MainActivity 
extends Activity 
implements View.OnTouchListener {
	/**
	 * Holds one colour per string, 36 in all, and the position of a colour fixes which sim_*
	 * method toggleButtonSound calls for it. Index 0 leads to sim_l_1, and index 35 leads to
	 * sim_rr_9.
	 */
	private int[] button_color = null;
	/**
	 * Records which strings had a finger on them after the previous touch event. A string sounds
	 * only when its flag changes from false to true.
	 */
	private boolean[] buttonStates = null;
	/**
	 * Holds the volume measured for each string the last time a pointer was found on it. The
	 * entries start as null, but onTouch sets an entry in the same pass that marks its string as
	 * touched, so toggleButtonSound never reads an entry that was not set.
	 */
	private Float[] touch_volume = null;
	noor nooor;
	pixel_color pxlclr;
	/**
	 * santoor_color is the downsampled colour map that onTouch passes to pxlclr.get_color for
	 * every pointer.
	 */
	Bitmap santoor_color_orginal, santoor_color_edited, santoor_color;
	/**
	 * Four groups of nine mallet markers (r, l, ll and rr), one for each string. The matching
	 * sim_* method hands its marker to nooor.show_noor when show_mezrab is true.
	 */
	public ImageButton mezrab_r_1, 
	mezrab_r_2, 
	mezrab_r_3, 
	mezrab_r_4, 
	mezrab_r_5, 
	mezrab_r_6, 
	mezrab_r_7, 
	mezrab_r_8, 
	mezrab_r_9, 
	mezrab_l_1, 
	mezrab_l_2, 
	mezrab_l_3, 
	mezrab_l_4, 
	mezrab_l_5, 
	mezrab_l_6, 
	mezrab_l_7, 
	mezrab_l_8, 
	mezrab_l_9, 
	mezrab_ll_1, 
	mezrab_ll_2, 
	mezrab_ll_3, 
	mezrab_ll_4, 
	mezrab_ll_5, 
	mezrab_ll_6, 
	mezrab_ll_7, 
	mezrab_ll_8, 
	mezrab_ll_9, 
	mezrab_rr_1, 
	mezrab_rr_2, 
	mezrab_rr_3, 
	mezrab_rr_4, 
	mezrab_rr_5, 
	mezrab_rr_6, 
	mezrab_rr_7, 
	mezrab_rr_8, 
	mezrab_rr_9;
	
	/**
	 * A pressure between tapmin and tapmax is scaled linearly onto volmin to volmax. new_volume
	 * holds the latest result and is overwritten for each pointer before it is copied into
	 * touch_volume.
	 */
	Float tapmin = 0.24f, 
	tapmax =0.45f, 
	volmin = 0.09f, 
	volmax = 1.0f, 
	volume = 1.0f, 
	new_volume = 1.0f;
	
	String user = "demo_user";
	
	/**
	 * A value of 1 selects the *_en strings with normal weight, and 2 selects the *_fa strings
	 * with bold weight. Any other value leaves the texts as the layouts define them. load_ontouchs
	 * replaces the starting value of 2 with the stored "lang" preference.
	 */
	int lang = 2;
	
	public LinearLayout notes;
	TextView 
	tv_changelang, tv_s_en, tv_s_fa
	,demo_toast_text, toast_text, toast_text_en, toast_text_fa, record_text
	,menu_about
	,menu_keyboardmode
	,menu_recorded
	,menu_selectkook
	,menu_settings
	;
	CheckBox 
	checkBox_show_mezrab, checkBox_show_mezrab_recorded, checkBox_pressuresensitive, checkBox_riz, checkBox_show_notes;
	TableRow tableRow_changelang, 
	tableRow_show_mezrab, 
	tableRow_show_mezrab_recorded, 
	tableRow_pressuresensitive, 
	tableRow_riz, 
	tableRow_show_notes, 
	tableRow_about, 
	tableRow_keyboardmode, 
	tableRow_recorded, 
	tableRow_selectkook, 
	tableRow_settings;
	TableLayout tableLayout_setting, tableLayout_menu;
	
	public  String btn_0, btn_1, btn_2, btn_3;
	ImageButton img_0;

	/**
	 * mp1 plays the about dialog's music. mpx is set to 1 only when onPause paused a playing mp1,
	 * so that onResume restarts exactly that playback and nothing else.
	 */
	MediaPlayer mp1 = null;
	int mpx = 0;
	int pcolor;
	ImageButton img_santoor, menu_button, play_button, stop_button, record_button, record_backg;
	ImageView menu_back, imgv_change_note;
	Typeface tf;
	/**
	 * kook is the active tuning, 1 to 11, and every sim_* method with branches switches its sample
	 * and note image on it. setKook pairs each value with the name shown in its toast.
	 * kook_shoor_r7 is read only by sim_r_3.
	 */
	int kook = 1, kook_shoor_r7 = 1;
	/**
	 * show_mezrab, show_notes, pressuresensitive and riz are the settings the settings dialog
	 * toggles and persists. isplaying is cleared by onBackPressed, which also swaps the stop and
	 * record buttons.
	 */
	boolean show_mezrab = true, show_notes = true, show_mezrab_recorded = true, pressuresensitive = false, isplaying = true, riz = false;
	public HorizontalScrollView hsv1; 
	ProgressDialog pDialog;
	int index_save;
	/**
	 * Tracks whether the side menu is shown, so that the menu button and the menu key can decide
	 * between menu_open and menu_close.
	 */
	Boolean menu_isopen = false;
	View demo_toast;
	/**
	 * While rec is 1, the menu button and the hardware menu key do nothing.
	 */
	int pos = -1, recrd = 0, rec = 0;
	int touch_count;
	long delay_between_notes, delay_between_notes_1, delay_between_notes_2, delay_between_notes_3;
	Dialog kook_dialog;
	RadioButton 
	rb_chargah,
	rb_rastpanjgah,
	rb_shoor,
	rb_mahur,
	rb_homayun,
	rb_segah,
	rb_nava,
	rb_domajor,
	rb_esfehanfa,
	rb_faminor, 
	rb_shoorre;
	TableRow
	row_kook_chargah,
	row_kook_rastpanjgah,
	row_kook_shoor,
	row_kook_mahur,
	row_kook_homayun,
	row_kook_segah,
	row_kook_nava,
	row_kook_domajor,
	row_kook_esfehanfa,
	row_kook_faminor, 
	row_kook_shoorre;
	public long time = 0;
	String recorded_name;
    /**
     * Runs posted work on the thread that created the activity. The field has the same name as its
     * type.
     */
    private Handler Handler = new Handler();
  
  /**
   * When run, makes record_button visible and starts it blinking.
   */
  private Runnable Task = new Runnable() {
     public void run() {
         // Fades the button from fully opaque to clear over 1000 ms, and the repeat count of one
         // million keeps the blink going far longer than any session.
         AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
         animation.setDuration(1000);
         animation.setRepeatCount(1000000);
         record_button.setVisibility(ImageButton.VISIBLE);
         record_button.startAnimation(animation);
     }
  };
  double StartTime;
  /**
   * Time in ms of the last back press that showed the exit toast. It starts at 0, so the first
   * back press is always more than 3000 ms after it.
   */
  long lastPress;
  double millis;
  File[] files;
  View layout_toast_record, layout_toast_kook, layout_toast_change_note;
  /**
   * This field points at the "setting" file first and at the "pos" file later in load_ontouchs.
   * For that reason every settings toggle fetches the "setting" file again before it edits.
   */
  SharedPreferences setting;
  sound_pool snd;
  SharedPreferences.Editor editor;
  LayoutInflater inflater;

  /**
   * Runs on the worker thread started in onCreate. It fills the string tables, binds views,
   * inflates the toast layouts, loads preferences, creates the sound, colour and light helpers,
   * decodes the colour map and registers the listeners, and it dismisses pDialog last. onTouch and
   * the sim_* methods use this state, so the progress dialog stays up until all of it exists.
   */
  private void load_ontouchs() {
	  // All three arrays have 36 slots, one per string. The loops in onTouch and the switch in
	  // toggleButtonSound assume this same size and order.
	  button_color = new int[36];
	  buttonStates = new boolean[36];
	  touch_volume = new Float[36];
	  // each string has its own color in the hidden color map of the santoor image
	  button_color[0] = -10092544;
	  button_color[1] = -13434880;
	  button_color[2] = -256;
	  button_color[3] = -3355648;
	  button_color[4] = -6711040;
	  button_color[5] = -10066432;
	  button_color[6] = -13421824;
	  button_color[7] = -16776961;
	  button_color[8] = -16777012;
	  button_color[9] = -16777063;
	  button_color[10] = -16777114;
	  button_color[11] = -16777165;
	  button_color[12] = -65281;
	  button_color[13] = -3407668;
	  button_color[14] = -6750055;
	  button_color[15] = -10092442;
	  button_color[16] = -13434829;
	  button_color[17] = -16711681;
	  button_color[18] = -16777216;
	  button_color[19] = -13421773;
	  button_color[20] = -10066330;
	  button_color[21] = -6710887;
	  button_color[22] = -3355444;
	  button_color[23] = -1;
	  button_color[24] = -65536;
	  button_color[25] = -3407872;
	  button_color[26] = -6750208;
	  button_color[27] = -16724788;
	  button_color[28] = -16737895;
	  button_color[29] = -16751002;
	  button_color[30] = -16764109;
	  button_color[31] = -13369600;
	  button_color[32] = -13382656;
	  button_color[33] = -13395712;
	  button_color[34] = -13408768;
	  button_color[35] = -16764160;
	  
	  // Menu views bound here are driven later by menu_open and menu_close, which both reach the
	  // rows, texts and backdrop through these fields.
	  tableLayout_menu = (TableLayout) findViewById(R.id.tableLayout_menu);

	  tableRow_about = (TableRow) findViewById(R.id.tableRow_about);
	  tableRow_keyboardmode = (TableRow) findViewById(R.id.tableRow_keyboardmode);
	  tableRow_recorded = (TableRow) findViewById(R.id.tableRow_recorded);
	  tableRow_selectkook = (TableRow) findViewById(R.id.tableRow_selectkook);
	  tableRow_settings = (TableRow) findViewById(R.id.tableRow_settings);


	  menu_back = (ImageView) findViewById(R.id.menu_back);
	  
	  menu_selectkook = (TextView) findViewById(R.id.menu_selectkook);
	  menu_about = (TextView) findViewById(R.id.menu_about);
	  menu_keyboardmode = (TextView) findViewById(R.id.menu_keyboardmode);
	  menu_recorded = (TextView) findViewById(R.id.menu_recorded);
	  menu_settings = (TextView) findViewById(R.id.menu_settings);
	  
	  
	  record_button = (ImageButton) findViewById(R.id.record_button);
	  stop_button = (ImageButton) findViewById(R.id.stop_button);
	  play_button = (ImageButton) findViewById(R.id.play_button);
	  record_backg = (ImageButton) findViewById(R.id.record_backg);
	  menu_button = (ImageButton) findViewById(R.id.menu_button);
	  // The inflater is kept in a field because the about dialog, the settings dialog and
	  // onBackPressed inflate their layouts through it later.
	  inflater = getLayoutInflater();
	  // The toast layout is inflated once, and every call to kook_toast shows this same view with
	  // its text changed. toast_text, toast_text_en and toast_text_fa are looked up inside it, not
	  // in the activity layout.
	  layout_toast_kook = inflater.inflate(R.layout.kook_toast_text, (ViewGroup) findViewById(R.id.toast_kook_layout));
	   
	  toast_text = (TextView) layout_toast_kook.findViewById(R.id.toast_text);
	  toast_text_en = (TextView) layout_toast_kook.findViewById(R.id.toast_text_en);
	  toast_text_fa = (TextView) layout_toast_kook.findViewById(R.id.toast_text_fa);

	  // The save toast layout is likewise inflated once and reused by record_toast, which switches
	  // its tv_s_en and tv_s_fa labels.
	  layout_toast_record = inflater.inflate(R.layout.record_toast_text, (ViewGroup) findViewById(R.id.toast_record_layout));
	   
	  record_text = (TextView) layout_toast_record.findViewById(R.id.record_name_toast);
	  tv_s_en = (TextView) layout_toast_record.findViewById(R.id.tv_save_en);
	  tv_s_fa = (TextView) layout_toast_record.findViewById(R.id.tv_save_fa);
	  
	  // The asset font is loaded once and shared. It is applied here to the toast labels and later
	  // to the menu texts and the settings checkboxes.
	  tf = Typeface.createFromAsset(getApplicationContext().getAssets(),"b_nazanin.ttf");
	  toast_text_fa.setTypeface(tf);
	  toast_text_en.setTypeface(tf);
	  toast_text.setTypeface(tf);
	  tv_s_fa.setTypeface(tf);

	  // This layout is inflated once, and change_note_toast shows it each time.
	  layout_toast_change_note = inflater.inflate(R.layout.change_note_toast, 
			  (ViewGroup) findViewById(R.id.toast_change_note_layout));
	  imgv_change_note = (ImageView) layout_toast_change_note.findViewById(R.id.imgv_change_note);
	  
	     
	  // These defaults set first-run behaviour: lights while playing are
	  // off, lights for recordings are on, pressure is off, notes are on, riz is off, and lang
	  // keeps its field value of 2.
	  setting = this.getApplicationContext().getSharedPreferences("setting", MODE_PRIVATE);
	  show_mezrab = setting.getBoolean("show_mezrab", false);
	  show_mezrab_recorded = setting.getBoolean("show_mezrab_recorded", true);
	  pressuresensitive = setting.getBoolean("pressuresensitive", false);
	  show_notes = setting.getBoolean("show_notes", true);
	  riz = setting.getBoolean("riz", false);
	  // lang serves as its own default, so the field value of 2 is kept when nothing has been
	  // stored.
	  lang = setting.getInt("lang", lang);
	  // img_0 is bound here, before the show_notes check below, because that check needs it.
	  img_0 = (ImageButton) findViewById(R.id.img_0_);
	  if (!show_notes) {
		  // img_0 may already be on screen, and only the UI thread may change it there.
		  runOnUiThread(new Runnable() {
			  public void run() {
				  img_0.setVisibility(ImageButton.INVISIBLE);
			  }
		  });
	  }
      img_santoor = (ImageButton) findViewById(R.id.img_santoor);
      
	  // Resets the stored "pos" value to -1 on every launch. commit writes synchronously on this
	  // worker thread.
	  setting = this.getApplicationContext().getSharedPreferences("pos", MODE_PRIVATE);
	  editor = setting.edit();
      editor.putInt("pos", -1); 
      editor.commit();
      
      
      // These helpers are created only after the preferences are read, and the sim_* methods call
      // them on every sounded string.
      nooor = new noor();
      pxlclr = new pixel_color();
      snd = new sound_pool(this.getApplicationContext());
      // Routes the hardware volume keys to the music stream while this activity is in front.
      this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
      notes = (LinearLayout) findViewById(R.id.LinearLayout_notes);
      hsv1 = (HorizontalScrollView) findViewById(R.id.horizontalScrollView1);
      
      // An inSampleSize of 6 decodes the map at one sixth of its width and height, for example
      // 1200x600 becomes 200x100, so it holds 1/36 of the pixels. inPurgeable lets the system
      // reclaim the pixel memory on older platforms.
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inSampleSize = 6;
      options.inPurgeable = true;
      santoor_color = BitmapFactory.decodeResource(getResources(), R.drawable.santoor_color, options);
      // The 36 mezrab buttons are bound here, and the sim_* methods pass them to nooor.show_noor.
      mezrab_r_1 = (ImageButton) findViewById(R.id.mezrab_r_1);
      mezrab_r_2 = (ImageButton) findViewById(R.id.mezrab_r_2);
      mezrab_r_3 = (ImageButton) findViewById(R.id.mezrab_r_3);
      mezrab_r_4 = (ImageButton) findViewById(R.id.mezrab_r_4);
      mezrab_r_5 = (ImageButton) findViewById(R.id.mezrab_r_5);
      mezrab_r_6 = (ImageButton) findViewById(R.id.mezrab_r_6);
      mezrab_r_7 = (ImageButton) findViewById(R.id.mezrab_r_7);
      mezrab_r_8 = (ImageButton) findViewById(R.id.mezrab_r_8);
      mezrab_r_9 = (ImageButton) findViewById(R.id.mezrab_r_9);
      
      mezrab_l_1 = (ImageButton) findViewById(R.id.mezrab_l_1);
      mezrab_l_2 = (ImageButton) findViewById(R.id.mezrab_l_2);
      mezrab_l_3 = (ImageButton) findViewById(R.id.mezrab_l_3);
      mezrab_l_4 = (ImageButton) findViewById(R.id.mezrab_l_4);
      mezrab_l_5 = (ImageButton) findViewById(R.id.mezrab_l_5);
      mezrab_l_6 = (ImageButton) findViewById(R.id.mezrab_l_6);
      mezrab_l_7 = (ImageButton) findViewById(R.id.mezrab_l_7);
      mezrab_l_8 = (ImageButton) findViewById(R.id.mezrab_l_8);
      mezrab_l_9 = (ImageButton) findViewById(R.id.mezrab_l_9);
      
      mezrab_ll_1 = (ImageButton) findViewById(R.id.mezrab_ll_1);
      mezrab_ll_2 = (ImageButton) findViewById(R.id.mezrab_ll_2);
      mezrab_ll_3 = (ImageButton) findViewById(R.id.mezrab_ll_3);
      mezrab_ll_4 = (ImageButton) findViewById(R.id.mezrab_ll_4);
      mezrab_ll_5 = (ImageButton) findViewById(R.id.mezrab_ll_5);
      mezrab_ll_6 = (ImageButton) findViewById(R.id.mezrab_ll_6);
      mezrab_ll_7 = (ImageButton) findViewById(R.id.mezrab_ll_7);
      mezrab_ll_8 = (ImageButton) findViewById(R.id.mezrab_ll_8);
      mezrab_ll_9 = (ImageButton) findViewById(R.id.mezrab_ll_9);
      
      mezrab_rr_1 = (ImageButton) findViewById(R.id.mezrab_rr_1);
      mezrab_rr_2 = (ImageButton) findViewById(R.id.mezrab_rr_2);
      mezrab_rr_3 = (ImageButton) findViewById(R.id.mezrab_rr_3);
      mezrab_rr_4 = (ImageButton) findViewById(R.id.mezrab_rr_4);
      mezrab_rr_5 = (ImageButton) findViewById(R.id.mezrab_rr_5);
      mezrab_rr_6 = (ImageButton) findViewById(R.id.mezrab_rr_6);
      mezrab_rr_7 = (ImageButton) findViewById(R.id.mezrab_rr_7);
      mezrab_rr_8 = (ImageButton) findViewById(R.id.mezrab_rr_8);
      mezrab_rr_9 = (ImageButton) findViewById(R.id.mezrab_rr_9);
      
      
      // Registered after the colour map and arrays exist, so that onTouch never runs against empty
      // tables.
      img_santoor.setOnTouchListener(this);


      
      // The record and stop buttons both open the demo dialog.
      record_button.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
        	demo_toast();
          }

      });
      
      
      
      stop_button.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
        	demo_toast();
          }
      });
      
      
      
      // Toggles the side menu unless rec is 1. menu_isopen decides whether the menu opens or
      // closes.
      menu_button.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
      		if (rec != 1) {
	      		if (menu_isopen) {
	      			menu_close();
	      		} else {
	      			menu_open();
	      		}
      		}
          }
      });
      
      // menu_back is shown only while the menu is open, and a tap on it closes the menu.
      menu_back.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
      			menu_close();
          }
      });
      
      // Builds a new about dialog on every tap, in English when lang is 1 and in Farsi when lang
      // is 2. It is cancelled by touching outside it.
      tableRow_about.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
        	  View about_santoor_dialog = null;
        	  if (lang == 1) {
        		  about_santoor_dialog = inflater.inflate(R.layout.about_santoor_en, (ViewGroup) getCurrentFocus());
        	  } else if (lang == 2) {
        		  about_santoor_dialog = inflater.inflate(R.layout.about_santoor, (ViewGroup) getCurrentFocus());
        	  }

        	  Dialog dialog = new Dialog(MainActivity.this);
        	  dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
              dialog.setCanceledOnTouchOutside(true);

      		   dialog.setContentView(about_santoor_dialog);
      		   dialog.show();
      		// A new MediaPlayer is created each time the dialog opens, and the previous one is
      		// released. It is kept in mp1 so onPause and onResume can pause and restart it.
      		// Cancelling the dialog stops it.
      		if (mp1 != null) mp1.release();
      		mp1 = MediaPlayer.create(MainActivity.this, R.raw.music_background);
      		mp1.start();
	        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
	            public void onCancel(DialogInterface d) {
	          	  mp1.stop();                    
	            }
	          });
      			// The menu closes after the dialog is shown, so the menu is not visible once the
      			// dialog is dismissed.
      			menu_close();
          }
      });


      // The recorded-files row opens the demo dialog.
      tableRow_recorded.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
        	demo_toast();
          }
      });

      // Builds a new settings dialog on every tap and rebinds the row and checkbox fields to that
      // dialog's views. The toggle listeners below act on whichever dialog was opened last.
      tableRow_settings.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
	        View dialoglayout = inflater.inflate(R.layout.setting, (ViewGroup) getCurrentFocus());
	        Dialog setting_dialog = new Dialog(MainActivity.this);
	        setting_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        setting_dialog.setCanceledOnTouchOutside(true);
	        setting_dialog.setContentView(dialoglayout);
        	tableLayout_setting = (TableLayout) dialoglayout.findViewById(R.id.tableLayout_setting);
        	tableRow_changelang = (TableRow) dialoglayout.findViewById(R.id.tableRow_changelang);
        	tableRow_show_mezrab = (TableRow) dialoglayout.findViewById(R.id.tableRow_show_mezrab);
        	tableRow_show_mezrab_recorded = (TableRow) dialoglayout.findViewById(R.id.tableRow_show_mezrab_recorded);
        	tableRow_show_notes = (TableRow) dialoglayout.findViewById(R.id.tableRow_show_notes);
        	tableRow_pressuresensitive = (TableRow) dialoglayout.findViewById(R.id.tableRow_pressuresensitive);
        	tableRow_riz = (TableRow) dialoglayout.findViewById(R.id.tableRow_riz);
        	
        	checkBox_show_notes = (CheckBox) dialoglayout.findViewById(R.id.checkBox_show_notes);
        	checkBox_show_mezrab_recorded = (CheckBox) dialoglayout.findViewById(R.id.checkBox_show_mezrab_recorded);
        	checkBox_show_mezrab = (CheckBox) dialoglayout.findViewById(R.id.checkBox_show_mezrab);
        	checkBox_pressuresensitive = (CheckBox) dialoglayout.findViewById(R.id.checkBox_pressuresensitive);
        	checkBox_riz = (CheckBox) dialoglayout.findViewById(R.id.checkBox_riz);
        	tv_changelang = (TextView) dialoglayout.findViewById(R.id.tv_changelang);
        	
        	// The font is set first and the style second, because the style call reuses the
        	// typeface currently on each view.
        	checkBox_show_notes.setTypeface(tf);
        	checkBox_show_mezrab.setTypeface(tf);
        	checkBox_show_mezrab_recorded.setTypeface(tf);
        	checkBox_pressuresensitive.setTypeface(tf);
        	checkBox_riz.setTypeface(tf);
        	tv_changelang.setTypeface(tf);
        	
        	// Applies the current lang to the labels, using the same text and weight pairs as the
        	// change-language row below.
        	if (lang == 1) {
        		checkBox_show_mezrab.setText(R.string.showstringlight_playing_en);
        		checkBox_show_mezrab_recorded.setText(R.string.showstringlight_playrecorded_en);
        		checkBox_show_notes.setText(R.string.shownotes_en);
        		checkBox_pressuresensitive.setText(R.string.pressuresensitive_en);
        		checkBox_riz.setText(R.string.enable_riz_en);
        		tv_changelang.setText(R.string.changelang_en);
              	checkBox_show_mezrab.setTypeface(checkBox_show_mezrab.getTypeface(),Typeface.NORMAL);
              	checkBox_show_mezrab_recorded.setTypeface(checkBox_show_mezrab_recorded.getTypeface(),Typeface.NORMAL);
              	checkBox_show_notes.setTypeface(checkBox_show_notes.getTypeface(),Typeface.NORMAL);
              	checkBox_pressuresensitive.setTypeface(checkBox_pressuresensitive.getTypeface(),Typeface.NORMAL);
              	checkBox_riz.setTypeface(checkBox_riz.getTypeface(),Typeface.NORMAL);
              	tv_changelang.setTypeface(tv_changelang.getTypeface(),Typeface.NORMAL);
        	} else if (lang == 2) {
        		checkBox_show_mezrab.setText(R.string.showstringlight_playing_fa);
        		checkBox_show_mezrab_recorded.setText(R.string.showstringlight_playrecorded_fa);
        		checkBox_show_notes.setText(R.string.shownotes_fa);
        		checkBox_pressuresensitive.setText(R.string.pressuresensitive_fa);
        		checkBox_riz.setText(R.string.enable_riz_fa);
        		tv_changelang.setText(R.string.changelang_fa);
              	checkBox_show_mezrab.setTypeface(checkBox_show_mezrab.getTypeface(),Typeface.BOLD);
              	checkBox_show_mezrab_recorded.setTypeface(checkBox_show_mezrab_recorded.getTypeface(),Typeface.BOLD);
              	checkBox_show_notes.setTypeface(checkBox_show_notes.getTypeface(),Typeface.BOLD);
              	checkBox_pressuresensitive.setTypeface(checkBox_pressuresensitive.getTypeface(),Typeface.BOLD);
              	checkBox_riz.setTypeface(checkBox_riz.getTypeface(),Typeface.BOLD);
              	tv_changelang.setTypeface(tv_changelang.getTypeface(),Typeface.BOLD);
        	}
        	// Only the flags that are true are checked here, and false ones keep the state the
        	// freshly inflated layout gives them.
        	if (show_notes) {
              	checkBox_show_notes.setChecked(true);
            }
            if (show_mezrab_recorded) {
                checkBox_show_mezrab_recorded.setChecked(true);
            }         
            if (show_mezrab) {
            	checkBox_show_mezrab.setChecked(true);
            }            
            if (pressuresensitive) {
            	checkBox_pressuresensitive.setChecked(true);
            }
            if (riz) {
            	checkBox_riz.setChecked(true);
            }
        	
        	// Flips show_mezrab, mirrors it on the checkbox and commits it at once. The change
        	// applies from the next string played, because each sim_* method reads the flag on
        	// each call.
        	tableRow_show_mezrab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	if (show_mezrab) {
                		checkBox_show_mezrab.setChecked(false);
                		show_mezrab = false;
        			    setting = getApplicationContext().getSharedPreferences("setting", MODE_PRIVATE);
        			    editor = setting.edit();
        			    editor.putBoolean("show_mezrab", false); 
        			    editor.commit();
                	} else {
                		checkBox_show_mezrab.setChecked(true);
                		show_mezrab = true;
        			    setting = getApplicationContext().getSharedPreferences("setting", MODE_PRIVATE);
        			    editor = setting.edit();
        			    editor.putBoolean("show_mezrab", true); 
        			    editor.commit();
                	}
                }
            });

        	// Same flip-mirror-commit pattern for show_mezrab_recorded.
        	tableRow_show_mezrab_recorded.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	if (show_mezrab_recorded) {
                		checkBox_show_mezrab_recorded.setChecked(false);
                		show_mezrab_recorded = false;
        			    setting = getApplicationContext().getSharedPreferences("setting", MODE_PRIVATE);
        			    editor = setting.edit();
        			    editor.putBoolean("show_mezrab_recorded", false); 
        			    editor.commit();
                	} else {
                		checkBox_show_mezrab_recorded.setChecked(true);
                		show_mezrab_recorded = true;
        			    setting = getApplicationContext().getSharedPreferences("setting", MODE_PRIVATE);
        			    editor = setting.edit();
        			    editor.putBoolean("show_mezrab_recorded", true); 
        			    editor.commit();
                	}
                }
            });
        	
        	// Flips pressuresensitive. onTouch reads it per pointer, so the next touch already
        	// uses pressure or full volume.
        	tableRow_pressuresensitive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                	if (pressuresensitive) {
                		checkBox_pressuresensitive.setChecked(false);
                		pressuresensitive = false;
        			    setting = getApplicationContext().getSharedPreferences("setting", MODE_PRIVATE);
        			    editor = setting.edit();
        			    editor.putBoolean("pressuresensitive", false); 
        			    editor.commit();
                	} else {
                		checkBox_pressuresensitive.setChecked(true);
                		pressuresensitive = true;
        			    setting = getApplicationContext().getSharedPreferences("setting", MODE_PRIVATE);
        			    editor = setting.edit();
        			    editor.putBoolean("pressuresensitive", true); 
        			    editor.commit();
                	}
                }
            });

        	// Same flip-mirror-commit pattern for riz.
        	tableRow_riz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	if (riz) {
                		checkBox_riz.setChecked(false);
                		riz = false;
        			    setting = getApplicationContext().getSharedPreferences("setting", MODE_PRIVATE);
        			    editor = setting.edit();
        			    editor.putBoolean("riz", false); 
        			    editor.commit();
                	} else {
                		checkBox_riz.setChecked(true);
                		riz = true;
        			    setting = getApplicationContext().getSharedPreferences("setting", MODE_PRIVATE);
        			    editor = setting.edit();
        			    editor.putBoolean("riz", true); 
        			    editor.commit();
                	}
                }
            });
        	
        	// Turning notes off also hides img_0 and swaps the whole note strip for a single empty
        	// image. Turning notes on only shows img_0 again, and the sim_* methods resume adding
        	// notes on their next call.
        	tableRow_show_notes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	if (show_notes) {
                		checkBox_show_notes.setChecked(false);
                		show_notes = false;
        			    setting = getApplicationContext().getSharedPreferences("setting", MODE_PRIVATE);
        			    editor = setting.edit();
        			    editor.putBoolean("show_notes", false); 
        			    editor.commit();
        			    img_0.setVisibility(ImageButton.INVISIBLE);
        	            // removeAllViewsInLayout drops every note image without requesting a
        	            // layout, and the addView that follows triggers one.
        	            notes.removeAllViewsInLayout();
        	              ImageView notes_empty = new ImageView(getApplicationContext());
        	              
        	              notes_empty.setBackgroundResource(R.drawable.notes_empty);
        	              notes.addView(notes_empty);
        	              hsv1.fullScroll(View.FOCUS_RIGHT);
                	} else {
                		checkBox_show_notes.setChecked(true);
                		show_notes = true;
        			    setting = getApplicationContext().getSharedPreferences("setting", MODE_PRIVATE);
        			    editor = setting.edit();
        			    editor.putBoolean("show_notes", true); 
        			    editor.commit();
        			    img_0.setVisibility(ImageButton.VISIBLE);
                	}
                }
            });


        	// Swaps lang between 1 and 2, relabels the open dialog and stores the new value. The
        	// menu picks up the change the next time menu_open runs, and any other value of lang
        	// leaves everything unchanged.
        	tableRow_changelang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	if (lang == 1) {
                		lang = 2;
                		checkBox_show_mezrab.setText(R.string.showstringlight_playing_fa);
                		checkBox_show_mezrab_recorded.setText(R.string.showstringlight_playrecorded_fa);
                		checkBox_show_notes.setText(R.string.shownotes_fa);
                		checkBox_pressuresensitive.setText(R.string.pressuresensitive_fa);
                		checkBox_riz.setText(R.string.enable_riz_fa);
                		tv_changelang.setText(R.string.changelang_fa);
                      	checkBox_show_mezrab.setTypeface(checkBox_show_mezrab.getTypeface(),Typeface.BOLD);
                      	checkBox_show_mezrab_recorded.setTypeface(checkBox_show_mezrab_recorded.getTypeface(),Typeface.BOLD);
                      	checkBox_show_notes.setTypeface(checkBox_show_notes.getTypeface(),Typeface.BOLD);
                      	checkBox_pressuresensitive.setTypeface(checkBox_pressuresensitive.getTypeface(),Typeface.BOLD);
                      	checkBox_riz.setTypeface(checkBox_riz.getTypeface(),Typeface.BOLD);
                      	tv_changelang.setTypeface(tv_changelang.getTypeface(),Typeface.BOLD);

            			setting = getApplicationContext().getSharedPreferences("setting", MODE_PRIVATE);
            			editor = setting.edit();
            			editor.putInt("lang", lang); 
            			editor.commit();
                	} else if (lang == 2) {
                		lang = 1;
                		checkBox_show_mezrab.setText(R.string.showstringlight_playing_en);
                		checkBox_show_mezrab_recorded.setText(R.string.showstringlight_playrecorded_en);
                		checkBox_show_notes.setText(R.string.shownotes_en);
                		checkBox_pressuresensitive.setText(R.string.pressuresensitive_en);
                		checkBox_riz.setText(R.string.enable_riz_en);
                		tv_changelang.setText(R.string.changelang_en);
                      	checkBox_show_mezrab.setTypeface(checkBox_show_mezrab.getTypeface(),Typeface.NORMAL);
                      	checkBox_show_mezrab_recorded.setTypeface(checkBox_show_mezrab_recorded.getTypeface(),Typeface.NORMAL);
                      	checkBox_show_notes.setTypeface(checkBox_show_notes.getTypeface(),Typeface.NORMAL);
                      	checkBox_pressuresensitive.setTypeface(checkBox_pressuresensitive.getTypeface(),Typeface.NORMAL);
                      	checkBox_riz.setTypeface(checkBox_riz.getTypeface(),Typeface.NORMAL);
                      	tv_changelang.setTypeface(tv_changelang.getTypeface(),Typeface.NORMAL);

            			setting = getApplicationContext().getSharedPreferences("setting", MODE_PRIVATE);
            			editor = setting.edit();
            			editor.putInt("lang", lang); 
            			editor.commit();
                	}
                }
            });

        	// The dialog is shown before the menu is closed, so the menu's slide-out plays behind
        	// the dialog.
        	setting_dialog.show();
            menu_close();
          }
      });


      // Tuning selection opens the demo dialog and does not change kook.
      tableRow_selectkook.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
        	demo_toast();
          }
      });


      // Keyboard mode opens the demo dialog too.
      tableRow_keyboardmode.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
        	demo_toast();
          }
      });


	  // Dismissing the progress dialog is the final step, so it stays up until every listener
	  // above is registered.
	  pDialog.dismiss();
   }

  /**
   * Shows the progress dialog before starting the worker thread, so pDialog already exists when
   * load_ontouchs reaches its last line.
   */
  @Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_main);
	    
        pDialog = ProgressDialog.show(MainActivity.this, null, null);
        pDialog.setContentView(R.layout.loader);
        
		// load_ontouchs runs off the main thread, so the bitmap decode and font loading do not
		// block the first frame.
		new Thread(new Runnable() { 
			public void run() {
			load_ontouchs();
			}
		}).start();
	}

  /**
   * Turns each touch event into a set of touched strings and compares it with the set from the
   * previous event. Only strings that newly come under a finger are sounded, so dragging across
   * strings plays each string once and a resting finger does not repeat.
   */
  public boolean onTouch(View v, MotionEvent event) {
		// The count includes every pointer in the event, including one that is being lifted in a
		// secondary-pointer up event.
		touch_count = event.getPointerCount();
		// getAction keeps the pointer-index bits, so secondary down and up events never equal
		// ACTION_UP and fall into this branch with every move.
		if ( event.getAction() != MotionEvent.ACTION_UP ) {
		      // A fresh array starts with every string false, so a string not found under any
		      // pointer in this event is treated as released.
		      boolean[] newButtonStates = new boolean[36];
	          for (int touchIndex = 0; touchIndex < touch_count; touchIndex++) {
	    		  int x = (int) event.getX(touchIndex);
	    		  int y = (int) event.getY(touchIndex);
	    		  if (pressuresensitive) {
	    		  Float tap_pressure = event.getPressure(touchIndex);
	    		  // maps the tap pressure range onto the volume range
	    		  new_volume = ((tap_pressure - tapmin) / (tapmax - tapmin)) * (volmax - volmin) + volmin;
	    		  if (new_volume < volmin) new_volume = volmin;
	    		  if (new_volume > volmax) new_volume = volmax;
	    		  // Example: pressure 0.345 gives (0.105 / 0.21) × 0.91 + 0.09 = 0.545, while 0.24
	    		  // or less gives 0.09 and 0.45 or more gives 1.0. Pressures of 0 or less, or of 1
	    		  // or more, fall back to full volume.
	    		  if (tap_pressure <= 0 | tap_pressure >= 1) new_volume = 1.0f;
	    		  } else {
	    		  new_volume = 1.0f;
	    		  }
	    		  // get_color receives the view and the downsampled map together with view
	    		  // coordinates. Its result is compared directly with the table values.
	    		  int pixelColor = pxlclr.get_color(img_santoor, santoor_color, x, y);
	                for(int buttonIndex=0;buttonIndex<36;buttonIndex++) {
	                    // The search stops at the first match. A colour that is not in the table,
	                    // such as the picture's background, marks no string.
	                    if (button_color[buttonIndex] == pixelColor) {
	                        newButtonStates[buttonIndex] = true;
	                        touch_volume[buttonIndex] = new_volume;     			                      
	                        break;
	                    }
	                }
	            }

	            // Example: finger A rests on index 5 and finger B moves from index 12 to 13. On
	            // the first event, 12 turns true and sim_r_4 plays. On the next event, 12 turns
	            // false silently and 13 turns true, so sim_r_5 plays, while 5 never changes and
	            // sim_l_6 sounded only once.
	            for(int index = 0; index < newButtonStates.length; index++) {
	                if(buttonStates[index] != newButtonStates[index]) {
	                    buttonStates[index] = newButtonStates[index];
	                    toggleButtonSound(index, newButtonStates[index]);
	                }
	            }
			}

	        // When the last finger lifts, every string is reset. The next touch on any string,
	        // including the one just released, sounds again.
	        if (event.getAction() == MotionEvent.ACTION_UP) {

			      boolean[] newButtonStates = new boolean[36];

	          for (int touchIndex = 0; touchIndex < event.getPointerCount(); touchIndex++) {
	    		  int x = (int) event.getX(touchIndex);
	    		  int y = (int) event.getY(touchIndex);
	    		  int pixelColor = pxlclr.get_color(img_santoor, santoor_color, x, y);
	                for(int buttonIndex=0;buttonIndex<36;buttonIndex++) {
	                    if (button_color[buttonIndex] == pixelColor) {
	                        newButtonStates[buttonIndex] = true;
	                        break;
	                    }
	                }
	            }

	            for(int index = 0; index < newButtonStates.length; index++) {
	         	   		buttonStates[index] = false;
	            }
	        }
	        

	        
	        // Returning false also leaves each event to the ImageButton's own touch handling.
	        return false;
	    }

	  /**
	   * Only a change to true plays anything, and releases are ignored. The index picks the
	   * string: 0 to 8 map to sim_l_1..9, 9 to 17 to sim_r_1..9, 18 to 26 to sim_ll_1..9, and 27
	   * to 35 to sim_rr_1..9. For example, index 22 calls sim_ll_5.
	   */
	  private void toggleButtonSound(int index, boolean down){
	      Float touch_vol = touch_volume[index];
	      if (down){
	          switch(index){
	              case  0: sim_l_1(touch_vol);   break;
	              case  1: sim_l_2(touch_vol);   break;
	              case  2: sim_l_3(touch_vol);   break;
	              case  3: sim_l_4(touch_vol);   break;
	              case  4: sim_l_5(touch_vol);   break;
	              case  5: sim_l_6(touch_vol);   break;
	              case  6: sim_l_7(touch_vol);   break;
	              case  7: sim_l_8(touch_vol);   break;
	              case  8: sim_l_9(touch_vol);   break;
	              case  9: sim_r_1(touch_vol);   break;
	              case 10: sim_r_2(touch_vol);   break;
	              case 11: sim_r_3(touch_vol);   break;
	              case 12: sim_r_4(touch_vol);   break;
	              case 13: sim_r_5(touch_vol);   break;
	              case 14: sim_r_6(touch_vol);   break;
	              case 15: sim_r_7(touch_vol);   break;
	              case 16: sim_r_8(touch_vol);   break;
	              case 17: sim_r_9(touch_vol);   break;
	              case 18: sim_ll_1(touch_vol);   break;
	              case 19: sim_ll_2(touch_vol);   break;
	              case 20: sim_ll_3(touch_vol);   break;
	              case 21: sim_ll_4(touch_vol);   break;
	              case 22: sim_ll_5(touch_vol);   break;
	              case 23: sim_ll_6(touch_vol);   break;
	              case 24: sim_ll_7(touch_vol);   break;
	              case 25: sim_ll_8(touch_vol);   break;
	              case 26: sim_ll_9(touch_vol);   break;
	              case 27: sim_rr_1(touch_vol);   break;
	              case 28: sim_rr_2(touch_vol);   break;
	              case 29: sim_rr_3(touch_vol);   break;
	              case 30: sim_rr_4(touch_vol);   break;
	              case 31: sim_rr_5(touch_vol);   break;
	              case 32: sim_rr_6(touch_vol);   break;
	              case 33: sim_rr_7(touch_vol);   break;
	              case 34: sim_rr_8(touch_vol);   break;
	              case 35: sim_rr_9(touch_vol);   break;
	          }
	      }
	  }

  /**
   * The first back press shows a toast in the current language, and a second press within 3000 ms
   * leaves the activity.
   */
  @Override
  public void onBackPressed() {
	  
	  // Any press first resets the play state, hiding stop and showing record, even when it goes
	  // on to leave.
	  if (isplaying) {
	  	    isplaying = false;
        	stop_button.setVisibility(ImageButton.INVISIBLE);
            record_button.setVisibility(ImageButton.VISIBLE);
	  }
	  
      
      // Example: a press at 10,000 ms shows the toast and stores 10,000. Another press at 12,500
      // differs by 2,500, which is not more than 3000, so super.onBackPressed runs. A press at
      // 14,000 instead would show the toast again.
      long currentTime = System.currentTimeMillis();
      
      if ((currentTime - lastPress) > 3000) {
                                           
    	  View layout = inflater.inflate(R.layout.exit_toast_text, (ViewGroup) findViewById(R.id.custom_toast_layout_id));
    	   
          TextView exit_toast_text = (TextView) layout.findViewById(R.id.exit_toast_text);
          if (lang == 1) {
        	  exit_toast_text.setText(R.string.backagain_en);
          } else if (lang == 2) {
        	  exit_toast_text.setText(R.string.backagain_fa);
          }
          
          Toast toast = new Toast(MainActivity.this);
          toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
          toast.setDuration(Toast.LENGTH_SHORT);
          toast.setView(layout);
          toast.show();
                                         
          lastPress = currentTime;
      }
      
      else {
        super.onBackPressed();
      }
  	
				                          
  }
  
  /**
   * Pauses the about music only if it is playing, and marks the pause in mpx. Music that was
   * stopped by cancelling the dialog stays stopped.
   */
  @Override
  protected void onPause() {
      super.onPause();
      if (mp1 != null) {
          if (mp1.isPlaying()) {
          	mp1.pause();
            mpx = 1;
          }
      }
  }

  /**
   * Restarts the music only when the pause in onPause was the one that stopped it, then clears the
   * mark.
   */
  @Override
  protected void onResume() {
      super.onResume();
      if (mpx == 1) {
          mp1.start();
          mpx = 0;
      } 
  }
  
  /**
   * Sets the pattern for every sim_* method: the kook value selects a sample and a note image, snd
   * plays the sample at vol, the note is appended only if show_notes is true, and the marker is
   * lit only if show_mezrab is true. Here kook 4 plays its own sample with notes_fad, while the
   * other ten values share play_s_r_1 with notes_fa.
   */
  public void sim_r_1(Float vol) {

	   if (kook == 1 | kook == 2 | kook == 3  | kook == 5 | kook == 6 | kook == 7  | kook == 8  | kook == 9 | kook == 10 | kook == 11) {
		     snd.play_s_r_1(vol);
	       	 if (show_notes) {
	       	      notes_fa();	
	        }    
      } else if (kook == 4) {
		     snd.play_char_r1_fad(vol);
	       	 if (show_notes) {
	       	      notes_fad();	
	        }    
      } 
	   if (show_mezrab) {
		     nooor.show_noor(mezrab_r_1);
	   }
  }

  /**
   * Besides the shared sample, kook 4 reuses play_s_l_9 with notes_mip and kook 10 plays
   * play_domajor_r2_mi with notes_mi.
   */
  public void sim_r_2(Float vol) {

	   if (kook == 1 | kook == 2 | kook == 3  | kook == 5 | kook == 6 | kook == 7  | kook == 8  | kook == 9 | kook == 11) {
		     snd.play_s_r_2(vol);
	      	 if (show_notes) {
	       	      notes_mib();
	        }
      } else if (kook == 4) {
		     snd.play_s_l_9(vol);
	       	 if (show_notes) {
	       	      notes_mip();
	        }     
      } else if (kook == 10) {
		     snd.play_domajor_r2_mi(vol);
	       	 if (show_notes) {
	       	      notes_mi();
	        }     
      }
	   if (show_mezrab) {
		     nooor.show_noor(mezrab_r_2);
	   }
  }

  /**
   * The first test wins whenever kook_shoor_r7 is 1. Otherwise kook 3, 6 or 9 still choose
   * play_s_r_3 with notes_rep. A kook_shoor_r7 of 2 or kook 2, 4, 5, 7, 10 or 11 choose
   * play_hom_r3_re with notes_re, and kook 8 chooses the faminor sample with notes_reb.
   */
  public void sim_r_3(Float vol) {

	   if (kook_shoor_r7 == 1 | kook == 3  | kook == 6  | kook == 9 ) {
		     snd.play_s_r_3(vol);
	       	 if (show_notes) {
	       	      notes_rep();
	        }
      } else if (kook_shoor_r7 == 2 | kook == 2 | kook == 4 | kook == 5 | kook == 7 | kook == 10 | kook == 11) {
		     snd.play_hom_r3_re(vol);
	       	 if (show_notes) {
	       	      notes_re();
	        }
      } else if (kook == 8) {
		     snd.play_faminor_r3_reb(vol);
	       	 if (show_notes) {
	       	      notes_reb();
	        }
      }
	   if (show_mezrab) {
		     nooor.show_noor(mezrab_r_3);
	   }
  }

  /**
   * This string plays the same sample with notes_do for every kook.
   */
  public void sim_r_4(Float vol) {

			     snd.play_s_r_4(vol);
			     if (show_mezrab) {
			    	 nooor.show_noor(mezrab_r_4);
			     }
		       	 if (show_notes) {
		       	      notes_do();
		        }
  }

  /**
   * Chooses among four samples. kook 1, 6, 7 and 9 and kook 3, 5, 8 and 11 both show notes_sib but
   * play different samples, and kook 2, 4 and 10 show notes_si.
   */
  public void sim_r_5(Float vol) {

	   if (kook == 1 | kook == 6  | kook == 7  | kook == 9 ) {
		     snd.play_s_r_5(vol);
	       	 if (show_notes) {
	       	      notes_sib();
	        }
      } else if (kook == 2 | kook == 4) {
		     snd.play_hom_r5_si(vol);
	       	 if (show_notes) {
	       	      notes_si();
	        }
      } else if (kook == 3 | kook == 5 | kook == 8 | kook == 11) {
		     snd.play_faminor_r5_sib(vol);
	       	 if (show_notes) {
	       	      notes_sib();
	        }
      } else if (kook == 10) {
		     snd.play_domajor_r5_si(vol);
	       	 if (show_notes) {
	       	      notes_si();
	        }
      }
	   if (show_mezrab) {
		     nooor.show_noor(mezrab_r_5);
	   }
  }

  /**
   * kook 1, 2, 3, 4, 5, 6, 7 and 9 all show notes_lap, over two samples. kook 8 shows notes_lab,
   * and kook 10 and 11 show notes_la.
   */
  public void sim_r_6(Float vol) {

	   if (kook == 1 | kook == 3 | kook == 5 | kook == 6  | kook == 7  | kook == 9 ) {
		     snd.play_s_r_6(vol);
	       	 if (show_notes) {
	       	      notes_lap();
	        }
      } else if (kook == 2 | kook == 4) {
		     snd.play_hom_r6_lap(vol);
	       	 if (show_notes) {
	       	      notes_lap();
	        }
      } else if (kook == 8) {
		     snd.play_faminor_r6_lab(vol);
	       	 if (show_notes) {
	       	      notes_lab();
	        }
      } else if (kook == 10 | kook == 11) {
		     snd.play_domajor_r6_la(vol);
	       	 if (show_notes) {
	       	      notes_la();
	        }
      }
	   if (show_mezrab) {
		     nooor.show_noor(mezrab_r_6);
	   }
  }

  /**
   * Always plays play_s_r_7 with notes_sol, whatever kook is.
   */
  public void sim_r_7(Float vol) {

			     snd.play_s_r_7(vol);
			     if (show_mezrab) {
			    	 nooor.show_noor(mezrab_r_7);
			     }
		       	 if (show_notes) {
		       	      notes_sol();
		        }
  }

  /**
   * kook 11 alone switches to the shoorre sample, and the note image stays notes_fa in every case.
   */
  public void sim_r_8(Float vol) {

	   if (kook == 1 | kook == 2 | kook == 3 | kook == 4 | kook == 5 | kook == 6  | kook == 7  | kook == 8  | kook == 9  | kook == 10 ) {
		     snd.play_s_r_8(vol);
	       	 if (show_notes) {
	       	      notes_fa();
	        }
      } else if (kook == 11) {
		     snd.play_shoorre_r8_fa(vol);
	       	 if (show_notes) {
	       	      notes_fa();
	        }
      }
	   if (show_mezrab) {
		     nooor.show_noor(mezrab_r_8);
	   }
  }

  /**
   * kook 11 switches both the sample and the note image, from notes_do to notes_re.
   */
  public void sim_r_9(Float vol) {

	   if (kook == 1 | kook == 2 | kook == 3 | kook == 4 | kook == 5 | kook == 6  | kook == 7  | kook == 8  | kook == 9  | kook == 10 ) {
		     snd.play_s_r_9(vol);
	       	 if (show_notes) {
	       	      notes_do();
	        }
      } else if (kook == 11) {
		     snd.play_shoorre_r9_re(vol);
	       	 if (show_notes) {
	       	      notes_re();
	        }
      }   
	   if (show_mezrab) {
		     nooor.show_noor(mezrab_r_9);
	   }
  }

  /**
   * Always plays play_s_l_1 with notes_fa.
   */
  public void sim_l_1(Float vol) {

			     snd.play_s_l_1(vol);
			     if (show_mezrab) {
			    	 nooor.show_noor(mezrab_l_1);
			     }
		       	 if (show_notes) {
		       	      notes_fa();
		        }
  }

  /**
   * Three sample groups. kook 4 and 10 raise the note to notes_mi, and every other listed kook
   * shows notes_mib.
   */
  public void sim_l_2(Float vol) {

	   if (kook == 1 | kook == 2 | kook == 6  | kook == 7  | kook == 11) {
		     snd.play_s_l_2(vol);
	       	 if (show_notes) {
	       	      notes_mib();
	        }
      } else if (kook == 3 | kook == 5 | kook == 8  | kook == 9) {
		     snd.play_faminor_l2_mib(vol);
	       	 if (show_notes) {
	       	      notes_mib();
	        }
      } else if (kook == 4 | kook == 10) {
		     snd.play_domajor_l2_mi(vol);
	       	 if (show_notes) {
	       	      notes_mi();
	        }
      }
	   if (show_mezrab) {
		     nooor.show_noor(mezrab_l_2);
	   }
  }

  /**
   * kook 4 and 5 share the char sample, while kook 6 has its own segah sample. Both show
   * notes_rep, and kook 8 and 9 show notes_reb.
   */
  public void sim_l_3(Float vol) {

	   if (kook == 1 | kook == 2 | kook == 3 | kook == 7  | kook == 10  | kook == 11) {
		     snd.play_s_l_3(vol);
	       	 if (show_notes) {
	       	      notes_re();
	        }
      } else if (kook == 4 | kook == 5) {
		     snd.play_char_l3_rep(vol);
	       	 if (show_notes) {
	       	      notes_rep();
	        }
      } else if (kook == 6) {
		     snd.play_segah_l3_rep(vol);
	       	 if (show_notes) {
	       	      notes_rep();
	        }
      } else if (kook == 8 | kook == 9) {
		     snd.play_faminor_l3_reb(vol);
	       	 if (show_notes) {
	       	      notes_reb();
	        }
      }
	   if (show_mezrab) {
		     nooor.show_noor(mezrab_l_3);
	   }
  }

  /**
   * Always plays play_s_l_4 with notes_do.
   */
  public void sim_l_4(Float vol) {

			     snd.play_s_l_4(vol);
			     if (show_mezrab) {
			    	 nooor.show_noor(mezrab_l_4);
			     }
		       	 if (show_notes) {
		       	      notes_do();
		        }
  }

  /**
   * The same grouping as sim_r_5, except that kook 9 sits in the faminor group here.
   */
  public void sim_l_5(Float vol) {

	   if (kook == 1 | kook == 6  | kook == 7 ) {
		     snd.play_s_l_5(vol);
	       	 if (show_notes) {
	       	      notes_sib();
	        }
      } else if (kook == 2 | kook == 4) {
		     snd.play_hom_l5_si(vol);
	       	 if (show_notes) {
	       	      notes_si();
	        }
      } else if (kook == 3 | kook == 5 | kook == 8  | kook == 9  | kook == 11) {
		     snd.play_faminor_l5_sib(vol);
	       	 if (show_notes) {
	       	      notes_sib();
	        }
      } else if (kook == 10) {
		     snd.play_domajor_l5_si(vol);
	       	 if (show_notes) {
	       	      notes_si();
	        }
      }
	   if (show_mezrab) {
		     nooor.show_noor(mezrab_l_5);
	   }
  }

  /**
   * Five groups, with the mahur sample used for kook 3 and 5. The note image follows the group:
   * lap, lap, la, lab, la.
   */
  public void sim_l_6(Float vol) {

	   if (kook == 1 | kook == 6  | kook == 7 ) {
		     snd.play_s_l_6(vol);
	       	 if (show_notes) {
	       	      notes_lap();
	        }
      } else if (kook == 2 | kook == 4) {
		     snd.play_hom_l6_lap(vol);
	       	 if (show_notes) {
	       	      notes_lap();
	        }
      } else if (kook == 3 | kook == 5) {
		     snd.play_mahur_l6_la(vol);
	       	 if (show_notes) {
	       	      notes_la();
	        }
      } else if (kook == 8 | kook == 9) {
		     snd.play_faminor_l6_lab(vol);
	       	 if (show_notes) {
	       	      notes_lab();
	        }
      } else if (kook == 10 | kook == 11) {
		     snd.play_domajor_l6_la(vol);
	       	 if (show_notes) {
	       	      notes_la();
	        }
      }
	   if (show_mezrab) {
		     nooor.show_noor(mezrab_l_6);
	   }
  }

  /**
   * Always plays play_s_l_7 with notes_sol.
   */
  public void sim_l_7(Float vol) {

			     snd.play_s_l_7(vol);
			     if (show_mezrab) {
			    	 nooor.show_noor(mezrab_l_7);
			     }
		       	 if (show_notes) {
		       	      notes_sol();
		        }
  }

  /**
   * Same rule as sim_r_8: kook 11 switches only the sample.
   */
  public void sim_l_8(Float vol) {

	   if (kook == 1 | kook == 2 | kook == 3 | kook == 4 | kook == 5 | kook == 6  | kook == 7  | kook == 8  | kook == 9  | kook == 10 ) {
		     snd.play_s_l_8(vol);
	       	 if (show_notes) {
	       	      notes_fa();
	        }
      } else if (kook == 11) {
		     snd.play_shoorre_l8_fa(vol);
	       	 if (show_notes) {
	       	      notes_fa();
	        }
      }
	   if (show_mezrab) {
		     nooor.show_noor(mezrab_l_8);
	   }
  }

  /**
   * For kook 10 this plays play_domajor_r2_mi, the sample sim_r_2 uses for that kook, and shows
   * notes_mi.
   */
  public void sim_l_9(Float vol) {

	   if (kook == 1 | kook == 6 | kook == 7  | kook == 11) {
		     snd.play_s_l_9(vol);
	       	 if (show_notes) {
	       	      notes_mip();
	        } 
      } else if (kook == 2 | kook == 3 | kook == 4  | kook == 5  | kook == 8  | kook == 9 ) {
		     snd.play_hom_l9_mi(vol);
	       	 if (show_notes) {
	       	      notes_mi();
	        }
      } else if (kook == 10) {
		     snd.play_domajor_r2_mi(vol);
	       	 if (show_notes) {
	       	      notes_mi();
	        }
      }
	   if (show_mezrab) {
		     nooor.show_noor(mezrab_l_9);
	   }
  }

  /**
   * Always plays play_s_ll_1 with notes_fa.
   */
  public void sim_ll_1(Float vol) {

			     snd.play_s_ll_1(vol);
			     if (show_mezrab) {
			    	 nooor.show_noor(mezrab_ll_1);
			     }
		       	 if (show_notes) {
		       	      notes_fa();
		        }
  }

  /**
   * The same three groups as sim_l_2, using the ll samples.
   */
  public void sim_ll_2(Float vol) {

	   if (kook == 1 | kook == 2 | kook == 6  | kook == 7  | kook == 11) {
		     snd.play_s_ll_2(vol);
	       	 if (show_notes) {
	       	      notes_mib();
	        }
      } else if (kook == 3 | kook == 5 | kook == 8  | kook == 9) {
		     snd.play_faminor_ll2_mib(vol);
	       	 if (show_notes) {
	       	      notes_mib();
	        }
      } else if (kook == 4 | kook == 10) {
		     snd.play_domajor_ll2_mi(vol);
	       	 if (show_notes) {
	       	      notes_mi();
	        }
      }
	   if (show_mezrab) {
		     nooor.show_noor(mezrab_ll_2);
	   }
  }

  /**
   * Unlike sim_l_3, kook 5 stays with the shared sample here, and kook 4 alone uses the char
   * sample.
   */
  public void sim_ll_3(Float vol) {

	   if (kook == 1 | kook == 2 | kook == 3 | kook == 5 | kook == 7  | kook == 10  | kook == 11) {
		     snd.play_s_ll_3(vol);
	       	 if (show_notes) {
	       	      notes_re();
	        }
      } else if (kook == 4) {
		     snd.play_char_ll3_rep(vol);
	       	 if (show_notes) {
	       	      notes_rep();
	        }
      } else if (kook == 6) {
		     snd.play_segah_ll3_rep(vol);
	       	 if (show_notes) {
	       	      notes_rep();
	        }
      } else if (kook == 8 | kook == 9) {
		     snd.play_faminor_ll3_reb(vol);
	       	 if (show_notes) {
	       	      notes_reb();
	        }
      }
	   if (show_mezrab) {
		     nooor.show_noor(mezrab_ll_3);
	   }
  }

  /**
   * Always plays play_s_ll_4 with notes_do.
   */
  public void sim_ll_4(Float vol) {

			     snd.play_s_ll_4(vol);
			     if (show_mezrab) {
			    	 nooor.show_noor(mezrab_ll_4);
			     }
		       	 if (show_notes) {
		       	      notes_do();
		        }
  }

  /**
   * The same four groups as sim_l_5, using the ll samples.
   */
  public void sim_ll_5(Float vol) {

	   if (kook == 1 | kook == 6  | kook == 7 ) {
		     snd.play_s_ll_5(vol);
	       	 if (show_notes) {
	       	      notes_sib();
	        }
      } else if (kook == 2 | kook == 4) {
		     snd.play_hom_ll5_si(vol);
	       	 if (show_notes) {
	       	      notes_si();
	        }
      } else if (kook == 3 | kook == 5 | kook == 8  | kook == 9  | kook == 11) {
		     snd.play_faminor_ll5_sib(vol);
	       	 if (show_notes) {
	       	      notes_sib();
	        }
      } else if (kook == 10) {
		     snd.play_domajor_ll5_si(vol);
	       	 if (show_notes) {
	       	      notes_si();
	        }
      }
	   if (show_mezrab) {
		     nooor.show_noor(mezrab_ll_5);
	   }
  }

  /**
   * The shared sample here shows notes_lab for kook 1, 2, 4, 6 and 7. kook 11 has its own shoorre
   * sample with notes_lap.
   */
  public void sim_ll_6(Float vol) {

	   if (kook == 1 | kook == 2 | kook == 4 | kook == 6  | kook == 7 ) {
		     snd.play_s_ll_6(vol);
	       	 if (show_notes) {
	       	      notes_lab();
	        }
      } else if (kook == 3 | kook == 5 | kook == 8  | kook == 9) {
		     snd.play_faminor_ll6_lab(vol);
	       	 if (show_notes) {
	       	      notes_lab();
	        }
      } else if (kook == 10) {
		     snd.play_domajor_ll6_la(vol);
	       	 if (show_notes) {
	       	      notes_la();
	        }
      } else if (kook == 11) {
		     snd.play_shoorre_ll6_lap(vol);
	       	 if (show_notes) {
	       	      notes_lap();
	        }
      }
	   if (show_mezrab) {
		     nooor.show_noor(mezrab_ll_6);
	   }
  }

  /**
   * Always plays play_s_ll_7 with notes_sol.
   */
  public void sim_ll_7(Float vol) {

			     snd.play_s_ll_7(vol);
			     if (show_mezrab) {
			    	 nooor.show_noor(mezrab_ll_7);
			     }
		       	 if (show_notes) {
		       	      notes_sol();
		        }

  }

  /**
   * Same rule as sim_r_8: kook 11 switches only the sample.
   */
  public void sim_ll_8(Float vol) {

	   if (kook == 1 | kook == 2 | kook == 3 | kook == 4 | kook == 5 | kook == 6  | kook == 7  | kook == 8  | kook == 9  | kook == 10 ) {
		     snd.play_s_ll_8(vol);
	       	 if (show_notes) {
	       	      notes_fa();
	        }
      } else if (kook == 11) {
		     snd.play_shoorre_ll8_fa(vol);
	       	 if (show_notes) {
	       	      notes_fa();
	        }
      }
	   if (show_mezrab) {
		     nooor.show_noor(mezrab_ll_8);
	   }
  }

  /**
   * For kook 10 this plays play_domajor_l2_mi, the sample sim_l_2 uses for that kook. The hom
   * sample is kept for kook 2 alone.
   */
  public void sim_ll_9(Float vol) {

	   if (kook == 1 | kook == 5 | kook == 6  | kook == 7  | kook == 11) {
		     snd.play_s_ll_9(vol);
	       	 if (show_notes) {
	       	      notes_mip();
	        } 
      } else if (kook == 2) {
		     snd.play_hom_ll9_mi(vol);
	       	 if (show_notes) {
	       	      notes_mi();
	        }
      } else if (kook == 3 | kook == 4  | kook == 8  | kook == 9 ) {
		     snd.play_faminor_ll9_mi(vol);
	       	 if (show_notes) {
	       	      notes_mi();
	        }
      } else if (kook == 10) {
		     snd.play_domajor_l2_mi(vol);
	       	 if (show_notes) {
	       	      notes_mi();
	        }
      }
	   if (show_mezrab) {
		     nooor.show_noor(mezrab_ll_9);
	   }
  }

  /**
   * The rr strings play one fixed sample whatever kook is and never add a note image. Only the
   * marker follows show_mezrab, and the same holds for sim_rr_2 to sim_rr_9.
   */
  public void sim_rr_1(Float vol) {

	  snd.play_s_rr_1(vol);
	  if (show_mezrab) {
		  nooor.show_noor(mezrab_rr_1);
	  }
 }

  public void sim_rr_2(Float vol) {

	  snd.play_s_rr_2(vol);
	  if (show_mezrab) {
		  nooor.show_noor(mezrab_rr_2);
	  }
 }

  public void sim_rr_3(Float vol) {

	  snd.play_s_rr_3(vol);
	  if (show_mezrab) {
		  nooor.show_noor(mezrab_rr_3);
	  }
 }

  public void sim_rr_4(Float vol) {

	  snd.play_s_rr_4(vol);
	  if (show_mezrab) {
		  nooor.show_noor(mezrab_rr_4);
	  }
 }

  public void sim_rr_5(Float vol) {

	  snd.play_s_rr_5(vol);
	  if (show_mezrab) {
		  nooor.show_noor(mezrab_rr_5);
	  }
 }

  public void sim_rr_6(Float vol) {

	  snd.play_s_rr_6(vol);
	  if (show_mezrab) {
		  nooor.show_noor(mezrab_rr_6);
	  }
 }

  public void sim_rr_7(Float vol) {

	  snd.play_s_rr_7(vol);
	  if (show_mezrab) {
		  nooor.show_noor(mezrab_rr_7);
	  }
 }

  public void sim_rr_8(Float vol) {

	  snd.play_s_rr_8(vol);
	  if (show_mezrab) {
		  nooor.show_noor(mezrab_rr_8);
	  }
 }

  public void sim_rr_9(Float vol) {

	  snd.play_s_rr_9(vol);
	  if (show_mezrab) {
		  nooor.show_noor(mezrab_rr_9);
	  }
 }

  /**
   * Shows the shared tuning toast. toast_text must already carry the name set by setKook, and lang
   * decides which of the two labels is visible.
   */
  public void kook_toast() {

	  if (lang == 1) {
	      toast_text_en.setVisibility(TextView.VISIBLE);
	      toast_text_fa.setVisibility(TextView.GONE);

	  } else if (lang == 2) {
		  toast_text_en.setVisibility(TextView.GONE);
	      toast_text_fa.setVisibility(TextView.VISIBLE);
	  }
      Toast toast = new Toast(getApplicationContext());
      toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
      toast.setDuration(Toast.LENGTH_SHORT);
      toast.setView(layout_toast_kook);
      toast.show();
  }

  /**
   * Builds a new dialog with its own inflater on each call and sets its text from lang.
   */
  public void demo_toast() {

	  LayoutInflater inflater_demo = getLayoutInflater();
	  View dialoglayout = inflater_demo.inflate(R.layout.demo_layout, (ViewGroup) getCurrentFocus());
	  demo_toast_text = (TextView) dialoglayout.findViewById(R.id.demo_toast_text);
	  Dialog demo_dialog = new Dialog(MainActivity.this);
	  demo_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	  demo_dialog.setCanceledOnTouchOutside(true);
	  demo_dialog.setContentView(dialoglayout);
      demo_toast_text.setOnClickListener(new View.OnClickListener() {
          public void onClick(View v) {

          // Hands a fixed web address to whatever app handles ACTION_VIEW. startActivity throws
          // ActivityNotFoundException when no app does.
          String url ="http://cafebazaar.ir/app/?id=mah.jaf.santoor";
          Intent i = new Intent(Intent.ACTION_VIEW);
          i.setData(Uri.parse(url));
          startActivity(i);
          }
      });
	  if (lang == 1) {
	    demo_toast_text.setText(R.string.demo_toast_en);
	  } else if (lang == 2) {
	    demo_toast_text.setText(R.string.demo_toast_fa);
	  }
	  demo_dialog.show();
  }

  /**
   * Shows the save toast, which was inflated once in load_ontouchs, with the label that matches
   * lang.
   */
  public void record_toast() {

	  if (lang == 1) {
		  tv_s_en.setVisibility(TextView.VISIBLE);
          tv_s_fa.setVisibility(TextView.GONE);

	  } else if (lang == 2) {
		  tv_s_en.setVisibility(TextView.GONE);
		  tv_s_fa.setVisibility(TextView.VISIBLE);
	  }
      Toast toast = new Toast(getApplicationContext());
      toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
      toast.setDuration(Toast.LENGTH_SHORT);
      toast.setView(layout_toast_record);
      toast.show();
  }

  /**
   * Shows the note-change layout that was inflated once in load_ontouchs.
   */
  public void change_note_toast() {
      Toast toast2 = new Toast(getApplicationContext());
      toast2.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
      toast2.setDuration(Toast.LENGTH_SHORT);
      toast2.setView(layout_toast_change_note);
      toast2.show();
  }

  /**
   * Each notes_* method creates a new image for its note, appends it at the right end of the notes
   * strip and scrolls hsv1 to the right edge so the newest note is in view. Earlier images are
   * never removed here.
   */
  public void notes_do() {
      ImageView notes_do = new ImageView(getApplicationContext());
      
      notes_do.setBackgroundResource(R.drawable.notes_do);
      notes.addView(notes_do);
      hsv1.fullScroll(View.FOCUS_RIGHT);
  }

  public void notes_fa() {
      ImageView notes_fa = new ImageView(getApplicationContext());
      
      notes_fa.setBackgroundResource(R.drawable.notes_fa);
      notes.addView(notes_fa);
      hsv1.fullScroll(View.FOCUS_RIGHT);
  }

  public void notes_sol() {
      ImageView notes_sol = new ImageView(getApplicationContext());
      
      notes_sol.setBackgroundResource(R.drawable.notes_sol);
      notes.addView(notes_sol);
      hsv1.fullScroll(View.FOCUS_RIGHT);
  }

  public void notes_lap() {
      ImageView notes_lap = new ImageView(getApplicationContext());
      
      notes_lap.setBackgroundResource(R.drawable.notes_lap);
      notes.addView(notes_lap);
      hsv1.fullScroll(View.FOCUS_RIGHT);
  }

  public void notes_lab() {
      ImageView notes_lab = new ImageView(getApplicationContext());
      
      notes_lab.setBackgroundResource(R.drawable.notes_lab);
      notes.addView(notes_lab);
      hsv1.fullScroll(View.FOCUS_RIGHT);
  }

  public void notes_sib() {
      ImageView notes_sib = new ImageView(getApplicationContext());
      
      notes_sib.setBackgroundResource(R.drawable.notes_sib);
      notes.addView(notes_sib);
      hsv1.fullScroll(View.FOCUS_RIGHT);
  }

  public void notes_si() {
      ImageView notes_si = new ImageView(getApplicationContext());
      
      notes_si.setBackgroundResource(R.drawable.notes_si);
      notes.addView(notes_si);
      hsv1.fullScroll(View.FOCUS_RIGHT);
  }

  public void notes_rep() {
      ImageView notes_rep = new ImageView(getApplicationContext());
      
      notes_rep.setBackgroundResource(R.drawable.notes_rep);
      notes.addView(notes_rep);
      hsv1.fullScroll(View.FOCUS_RIGHT);
  }

  public void notes_re() {
      ImageView notes_re = new ImageView(getApplicationContext());
      
      notes_re.setBackgroundResource(R.drawable.notes_re);
      notes.addView(notes_re);
      hsv1.fullScroll(View.FOCUS_RIGHT);
  }

  public void notes_reb() {
      ImageView notes_reb = new ImageView(getApplicationContext());
      
      notes_reb.setBackgroundResource(R.drawable.notes_reb);
      notes.addView(notes_reb);
      hsv1.fullScroll(View.FOCUS_RIGHT);
  }

  public void notes_mib() {
      ImageView notes_mib = new ImageView(getApplicationContext());
      
      notes_mib.setBackgroundResource(R.drawable.notes_mib);
      notes.addView(notes_mib);
      hsv1.fullScroll(View.FOCUS_RIGHT);
  }

  public void notes_fad() {
      ImageView notes_fad = new ImageView(getApplicationContext());
      
      notes_fad.setBackgroundResource(R.drawable.notes_fad);
      notes.addView(notes_fad);
      hsv1.fullScroll(View.FOCUS_RIGHT);
  }

  public void notes_mip() {
      ImageView notes_mip = new ImageView(getApplicationContext());
      
      notes_mip.setBackgroundResource(R.drawable.notes_mip);
      notes.addView(notes_mip);
      hsv1.fullScroll(View.FOCUS_RIGHT);
  }

  public void notes_mi() {
      ImageView notes_mi = new ImageView(getApplicationContext());
      
      notes_mi.setBackgroundResource(R.drawable.notes_mi);
      notes.addView(notes_mi);
      hsv1.fullScroll(View.FOCUS_RIGHT);
  }

  public void notes_la() {
      ImageView notes_la = new ImageView(getApplicationContext());
      
      notes_la.setBackgroundResource(R.drawable.notes_la);
      notes.addView(notes_la);
      hsv1.fullScroll(View.FOCUS_RIGHT);
  }

  /**
   * Puts the name of the current kook into toast_text in the current language, then shows it with
   * kook_toast. A value outside 1 to 11 shows nothing.
   */
  public void setKook() {

	  if (kook == 1) {
		  if (lang == 1) {
		    toast_text.setText(R.string.shoor_en);
		  } else if (lang == 2) {
		    toast_text.setText(R.string.shoor_fa);
		  }
		  kook_toast();
	  }
	  else if (kook == 2) {
		  if (lang == 1) {
		    toast_text.setText(R.string.homayun_en);
		  } else if (lang == 2) {
		    toast_text.setText(R.string.homayun_fa);
		  }
		  kook_toast();
	  }
	  else if (kook == 3) {
  		  if (lang == 1) {
  		    toast_text.setText(R.string.mahur_en);
  		  } else if (lang == 2) {
  		    toast_text.setText(R.string.mahur_fa);
  		  }
		  kook_toast();
	  }
	  else if (kook == 4) {
		  if (lang == 1) {
		    toast_text.setText(R.string.chahargah_en);
		  } else if (lang == 2) {
		    toast_text.setText(R.string.chahargah_fa);
		  }
		  kook_toast();
	  }
	  else if (kook == 5) {
		  if (lang == 1) {
		    toast_text.setText(R.string.rastpanjgah_en);
		  } else if (lang == 2) {
		    toast_text.setText(R.string.rastpanjgah_fa);
		  }
		  kook_toast();
	  }
	  else if (kook == 6) {
		  if (lang == 1) {
		    toast_text.setText(R.string.segah_en);
		  } else if (lang == 2) {
		    toast_text.setText(R.string.segah_fa);
		  }
		  kook_toast();
	  }
	  else if (kook == 7) {
		  if (lang == 1) {
		    toast_text.setText(R.string.nava_en);
		  } else if (lang == 2) {
		    toast_text.setText(R.string.nava_fa);
		  }
		  kook_toast();
	  }
	  else if (kook == 9) {
		  if (lang == 1) {
		    toast_text.setText(R.string.esfehanfa_en);
		  } else if (lang == 2) {
		    toast_text.setText(R.string.esfehanfa_fa);
		  }
		  kook_toast();
	  }
	  else if (kook == 8) {
		  if (lang == 1) {
		    toast_text.setText(R.string.faminor_en);
		  } else if (lang == 2) {
		    toast_text.setText(R.string.faminor_fa);
		  }
		  kook_toast();
	  }
	  else if (kook == 10) {
		  if (lang == 1) {
		    toast_text.setText(R.string.domajor_en);
		  } else if (lang == 2) {
		    toast_text.setText(R.string.domajor_fa);
		  }
		  kook_toast();
	  }
	  else if (kook == 11) {
		  if (lang == 1) {
		    toast_text.setText(R.string.shoorre_en);
		  } else if (lang == 2) {
		    toast_text.setText(R.string.shoorre_fa);
		  }
		  kook_toast();
	  }
  }	

	/**
	 * The view is made visible before the animation starts, because an invisible view would not
	 * show the fade. setFillAfter keeps it fully opaque when the animation ends.
	 */
	void fade_in(View v, long animtime) {
		AlphaAnimation animation = new AlphaAnimation(0, 1);
		animation.setDuration(animtime);
		animation.setFillAfter(true);
		v.setVisibility(View.VISIBLE);
		v.startAnimation(animation);
	}
	
	/**
	 * setFillAfter holds the view at zero alpha after the fade, and its visibility setting is left
	 * unchanged.
	 */
	void fade_out(View v, long animtime) {
		AlphaAnimation animation = new AlphaAnimation(1, 0);
		animation.setDuration(animtime);
		animation.setFillAfter(true);
		v.startAnimation(animation);
	}

	  /**
	   * Relabels the menu for the current lang every time it opens, so a language change in
	   * settings shows up here on the next open.
	   */
	  void menu_open () { 
		  
		  menu_about.setTypeface(tf);
		  menu_keyboardmode.setTypeface(tf);
		  menu_recorded.setTypeface(tf);
		  menu_selectkook.setTypeface(tf);
		  menu_settings.setTypeface(tf);

		  if (lang == 1) {
			  menu_about.setText(R.string.about_en);
			  menu_keyboardmode.setText(R.string.keyboardmode_en);
			  menu_recorded.setText(R.string.recorded_en);
			  menu_selectkook.setText(R.string.selectkook_en);
			  menu_settings.setText(R.string.settings_en);
			  			  
			  menu_about.setTypeface(menu_about.getTypeface(),Typeface.NORMAL);
			  menu_keyboardmode.setTypeface(menu_keyboardmode.getTypeface(),Typeface.NORMAL);
			  menu_recorded.setTypeface(menu_recorded.getTypeface(),Typeface.NORMAL);
			  menu_selectkook.setTypeface(menu_selectkook.getTypeface(),Typeface.NORMAL);
			  menu_settings.setTypeface(menu_settings.getTypeface(),Typeface.NORMAL);
		  } else if (lang == 2) {
			  menu_about.setText(R.string.about_fa);
			  menu_keyboardmode.setText(R.string.keyboardmode_fa);
			  menu_recorded.setText(R.string.recorded_fa);
			  menu_selectkook.setText(R.string.selectkook_fa);
			  menu_settings.setText(R.string.settings_fa);
			  
			  menu_about.setTypeface(menu_about.getTypeface(),Typeface.BOLD);
			  menu_keyboardmode.setTypeface(menu_keyboardmode.getTypeface(),Typeface.BOLD);
			  menu_recorded.setTypeface(menu_recorded.getTypeface(),Typeface.BOLD);
			  menu_selectkook.setTypeface(menu_selectkook.getTypeface(),Typeface.BOLD);
			  menu_settings.setTypeface(menu_settings.getTypeface(),Typeface.BOLD);
		  }
	      tableLayout_menu.setVisibility(TableLayout.VISIBLE);

		  // setFillAfter keeps the menu at the slide's end position.
		  Animation movement = AnimationUtils.loadAnimation(
			        getApplicationContext(), R.anim.slide_in_left);
			      movement.setFillAfter(true);
			      tableLayout_menu.startAnimation(movement);
			      menu_isopen = true;
			      menu_back.setVisibility(ImageView.VISIBLE);
			      
			      // menu_close turns these rows off, so they have to be made clickable again on
			      // every open.
			      tableLayout_menu.setClickable(true);
			      tableRow_about.setClickable(true);
			      tableRow_keyboardmode.setClickable(true);
			      tableRow_recorded.setClickable(true);
			      tableRow_selectkook.setClickable(true);
			      tableRow_settings.setClickable(true);
			      
	  }

	  /**
	   * Starts the slide-out and at once marks the menu closed, hides the backdrop and the menu,
	   * and makes the rows unclickable.
	   */
	  void menu_close () {
		  
		  
		  Animation movement = AnimationUtils.loadAnimation(
          getApplicationContext(), R.anim.slide_out_left);
  			      
  			      movement.setFillAfter(true);
  			      tableLayout_menu.startAnimation(movement);
  			      menu_isopen = false;
  			      menu_back.setVisibility(ImageView.INVISIBLE);
	    	      // The menu is hidden here and again in onAnimationEnd, so it ends up invisible
	    	      // in either case.
	    	      tableLayout_menu.setVisibility(TableLayout.INVISIBLE);
  			      
	    	      tableLayout_menu.setClickable(false);
	    	      tableRow_about.setClickable(false);
	    	      tableRow_keyboardmode.setClickable(false);
	    	      tableRow_recorded.setClickable(false);
	    	      tableRow_selectkook.setClickable(false);
	    	      tableRow_settings.setClickable(false);

  			      // The listener is attached after startAnimation, and its end callback applies
  			      // the INVISIBLE state once more.
  			      movement.setAnimationListener(new Animation.AnimationListener() {

  					      public void onAnimationStart(Animation animation) {
  					      }
  					      
  					      public void onAnimationRepeat(Animation animation) {
  					      }

 					      public void onAnimationEnd(Animation animation) {
 		  		    	      tableLayout_menu.setVisibility(TableLayout.INVISIBLE);
  					      }
  				      });
	  }

	 /**
	  * The hardware menu key toggles the menu the same way the on-screen button does and is
	  * ignored while rec is 1. Returning true marks the key as handled, and every other key goes
	  * to the default handling.
	  */
	 @Override
	    public boolean onKeyUp(int keyCode, KeyEvent event) {
	         
	        if ((keyCode == KeyEvent.KEYCODE_MENU)
	         && (rec != 1)   
	                ) {
	      			if (menu_isopen) {
	      				menu_close();
	      			} else {
	      				menu_open();
	      			}
	        return true;    
	        }
	        else { 
	        return super.onKeyUp(keyCode, event);
	        }
	    }

}
