/*
 * Returns the color of the bitmap pixel under a point given in view coordinates, scaled by the
 * view-to-bitmap size ratio; the task runs inline, so pixelColor is set before get_color returns.
 */
package mah.jaf.santoor.demo;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;

public class pixel_color {
	Handler m_handler;
	Runnable m_handlerTask;
	public int pixelColor;

	public int get_color(final View img, final Bitmap bm, final int x, final int y) {
		m_handler = new Handler();
		m_handlerTask = new Runnable() {
			@Override
			public void run() {

				int cordinate_X = 0;
				int cordinate_Y = 0;
				float maskH = bm.getHeight();
				float maskW = bm.getWidth();

				float finalHeight = img.getMeasuredHeight();
				float finalWidth = img.getMeasuredWidth();

				// scale view coordinates to bitmap coordinates
				float widthRatio = finalWidth / maskW;
				float heightRatio = finalHeight / maskH;

				// With a view 1000 wide over a bitmap 500 wide, the ratio is 2, so x=300 maps to
				// pixel column 150.
				cordinate_X = (int) (x / widthRatio);
				cordinate_Y = (int) (y / heightRatio);

				pixelColor = bm.getPixel(cordinate_X, cordinate_Y);

			}
		};
		m_handlerTask.run();
		return pixelColor;
	}

}
