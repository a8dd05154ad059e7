package mah.jaf.santoor.demo;

import android.os.Handler;
import android.widget.ImageButton;

public class noor {

	Handler m_handler;
	Runnable m_handlerTask;

	public void show_noor(ImageButton noor_sim) {

		m_handler = new Handler();
		m_handlerTask = new Runnable() {
			@Override
			public void run() {
				noor_sim.setVisibility(ImageButton.VISIBLE);

				// hide the light again after 200 ms, long enough for it to be drawn
				final Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						noor_sim.setVisibility(ImageButton.INVISIBLE);
					}
				}, 200);
			}
		};
		// Runs at once on the calling thread, so that thread needs a Looper for the Handlers.
		m_handlerTask.run();
	}

}
