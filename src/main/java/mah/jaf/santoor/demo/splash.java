package mah.jaf.santoor.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

/**
 * Shows the splash layout full screen, then after _splashTime opens MainActivity and finishes
 * itself.
 */
public class splash extends Activity {

    private int _splashTime = 2000; // time to display the splash screen in ms

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash);

        //full screen
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // runs on the main thread after the delay to open the main screen
        Thread splashThread = new Thread() {
            // start() is never called, so no extra thread exists.
            @Override
            public void run() {
                Intent intent = new Intent(splash.this, MainActivity.class);
                startActivity(intent);

                finish();
                // Works only directly after startActivity or finish.
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

            }
        };
        new Handler().postDelayed(splashThread, _splashTime);
    }
}
