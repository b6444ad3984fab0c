package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for GifDrawable2, a forked android-gif-drawable class that no registry serves. Only the
 * members the app calls: the path, resource and byte-array constructors, JC() (true for a GIF with
 * more than one frame), the fields aLC (pixels in a frame, 0 once recycled or when decoding failed)
 * and aLE (the current frame's ARGB pixels), and recycle(). Frames are decoded with
 * android.graphics.Movie; the owner keeps invalidating the view to animate it. Like the library,
 * the constructors do not fail: an unreadable GIF gives a drawable whose aLC is 0.
 */
public class GifDrawable2 extends Drawable {

	protected int aLC;
	protected int[] aLE;

	private Movie movie;
	private Bitmap frame;
	private Canvas frameCanvas;
	private int width;
	private int height;
	private int frameTime = -1;
	private long startTime;
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);

	public GifDrawable2(String path) {
		init(Movie.decodeFile(path));
	}

	public GifDrawable2(Resources resources, int resId) {
		InputStream in = resources.openRawResource(resId);
		try {
			init(Movie.decodeStream(in));
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public GifDrawable2(byte[] data) {
		init(data != null ? Movie.decodeByteArray(data, 0, data.length) : null);
	}

	private void init(Movie decoded) {
		if (decoded == null || decoded.width() <= 0 || decoded.height() <= 0) {
			return;
		}
		movie = decoded;
		width = decoded.width();
		height = decoded.height();
		frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		frameCanvas = new Canvas(frame);
		aLE = new int[width * height];
		aLC = width * height;
	}

	/** True when the GIF has more than one frame, i.e. needs redrawing to animate. */
	public boolean JC() {
		return aLC > 0 && movie.duration() > 0;
	}

	public void recycle() {
		aLC = 0;
		aLE = null;
		movie = null;
		frameCanvas = null;
		if (frame != null) {
			frame.recycle();
			frame = null;
		}
	}

	@Override
	public void draw(Canvas canvas) {
		if (aLC <= 0) {
			return;
		}
		long now = SystemClock.uptimeMillis();
		if (startTime == 0) {
			startTime = now;
		}
		int duration = movie.duration();
		int time = duration > 0 ? (int) ((now - startTime) % duration) : 0;
		if (time != frameTime) {
			frameTime = time;
			movie.setTime(time);
			frame.eraseColor(0);
			movie.draw(frameCanvas, 0, 0);
			frame.getPixels(aLE, 0, width, 0, 0, width, height);
		}
		canvas.drawBitmap(frame, null, getBounds(), paint);
	}

	@Override
	public int getIntrinsicWidth() {
		return width;
	}

	@Override
	public int getIntrinsicHeight() {
		return height;
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
		invalidateSelf();
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		paint.setColorFilter(colorFilter);
		invalidateSelf();
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
