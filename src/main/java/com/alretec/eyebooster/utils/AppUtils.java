/*
 * Static helpers shared across the app: screen size and density queries, one-at-a-time sound
 * playback, circle and grid-line geometry, and a bounded background executor. createCirclePoints
 * stamps each point with its array index, which pickPoint later reads to step around that same
 * array.
 */
package com.alretec.eyebooster.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.view.WindowManager;

import com.alretec.eyebooster.ads.AdConfig;
import com.alretec.eyebooster.main.App;
import com.alretec.eyebooster.utils.Geometry.Point;
import com.alretec.eyebooster.utils.Geometry.Segment;

import java.util.Random;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AppUtils {
	private static boolean soundOn;
	public static Random random = new Random();
	private static Context appContext;
	private static LruCache<String, Bitmap> bitmapCache = new LruCache<String, Bitmap>(
			10);
	private static MediaPlayer mediaPlayer;
	/**
	 * Fixed pool of 15 threads with 30 queue slots; when both are full, a further submission is
	 * rejected with an exception.
	 */
	private static Executor executor = new ThreadPoolExecutor(15, 15, 5,
			TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(30));
	private static SafeExecutor safeExecutor = new SafeExecutor();

	public static void setSoundOn(boolean soundOn) {
		AppUtils.soundOn = soundOn;
	}

	public static int getScreenWidth(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		return wm.getDefaultDisplay().getWidth();
	}

	public static int getScreenHeight(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		return wm.getDefaultDisplay().getHeight();
	}

	public static void playSound(int id) {
		try {
			// Releasing the previous player first keeps a single sound playing, so a new sound
			// cuts off the current one.
			if (mediaPlayer != null) {
				mediaPlayer.stop();
				mediaPlayer.reset();
				mediaPlayer.release();
				mediaPlayer = null;
			}
			mediaPlayer = MediaPlayer.create(AppUtils.getAppContext(), id);
			mediaPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static Geometry.Point[] createCirclePoints(float delta,
			float start, int screenHeight, int screenWidth, int singleBrickWidth) {

		// The count truncates: delta 30 gives 12 points and delta 25 gives 14. The points sit at
		// radius singleBrickWidth around the screen centre, the first at angle start.
		int circleCount = (int) (360 / delta);
		Point[] circlePoints = new Point[circleCount];
		Point middle = new Geometry.Point(screenWidth / 2, screenHeight / 2);
		for (int i = 0; i < circlePoints.length; i++) {
			circlePoints[i] = AppUtils.polarToPoint(singleBrickWidth, delta * i
					+ start, middle);
			circlePoints[i].setIndex(i);
		}
		return circlePoints;
	}

	public static Segment[] createGridLines(Context context, int gridCount,
			double gridDistance) {
		// With gridCount 4, gridDistance 10 and height 100, pass one fills index 1 at y 40 and
		// index 2 at y 70, and pass two fills index 3 at y 20 and index 4 at y 90; each line spans
		// 20% to 80% of the width.
		Segment[] grids = new Segment[gridCount + 1];
		int h = getScreenHeight(context);
		int w = getScreenWidth(context);
		double x1 = w * 0.2;
		double x2 = w * 0.8;
		// each pass fills one line above and one line below the screen centre
		for (int i = 1; i < gridCount; i++) {
			double y1 = h / 2 - i * gridDistance;
			grids[i++] = new Segment(new Point((float) x1, (float) y1),
					new Point((float) x2, (float) y1));
			double y2 = h / 2 + i * gridDistance;
			grids[i] = new Segment(new Point((float) x1, (float) y2),
					new Point((float) x2, (float) y2));
		}

		return grids;
	}

	public static Point polarToPoint(float r, float angleInDegrees,
			Point oringin) {
		// Screen y grows downward, so 90 degrees with r 10 lands 10 pixels below the origin.
		float x = (float) (r * Math.cos((angleInDegrees * Math.PI) / 180))
				+ oringin.x;
		float y = (float) (r * Math.sin((angleInDegrees * Math.PI) / 180))
				+ oringin.y;
		return new Point(x, y);

	}

	public static Point pickPoint(Point currentPoint, Point[] targets) {
		// Steps seven positions ahead with wraparound: with 12 targets, index 8 picks target 3.
		int index = (currentPoint.getIndex() + 7) % targets.length;

		return targets[index];
	}

	/**
	 * A failed or rejected submission is printed and the task dropped instead of the exception
	 * reaching the caller.
	 */
	public static class SafeExecutor implements Executor {
		@Override
		public void execute(final Runnable command) {
			try {
				executor.execute(command);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	public static Context getAppContext() {
		return App.appContext;
	}

	public static void initialize(Context context) {
		appContext = context;
		AdConfig.loadAdIds();
	}

	/**
	 * Scales by densityDpi over the 160 dpi baseline and rounds to the nearest pixel: 10 dp at 480
	 * dpi gives 30 px.
	 */
	public static int dpToPx(float dp, Context context) {
	    //noinspection SuspiciousNameCombination
	    return Math.round(dp * ((float)context.getResources().getDisplayMetrics().densityDpi/DisplayMetrics.DENSITY_DEFAULT));
	}
	
	public static boolean isPortrait(){
		// Portrait is assumed while no application context exists.
		if(getAppContext()==null)
			return true;
		else if(getAppContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
			return true;
		else
			return false;
	}
}
