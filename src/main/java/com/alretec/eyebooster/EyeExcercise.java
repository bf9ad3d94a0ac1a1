/*
 * Host activity for exercise and information screens. onCreate keeps the screen on, creates a
 * single-thread executor and a thread list, then asks UiNavigator to show a fragment chosen by the
 * saved state or by the launch intent's "key" extra. Fragments can reach the executor and the list
 * through the getters. stopThreads, called on back, shuts the executor down, interrupts each
 * listed thread and sets both fields to null, so createExecutor must run again before either is
 * used.
 */
package com.alretec.eyebooster;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

import com.alretec.eyebooster.ads.AdConfig;
import com.alretec.eyebooster.utils.UiNavigator;
import com.simmustudio.astigmatism.test.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class EyeExcercise extends FragmentActivity {
	private Handler mainHandler = new Handler(Looper.getMainLooper());
	private final int[] fruitImageIds = { R.mipmap.apple, R.mipmap.banana, R.mipmap.blue, R.mipmap.green,
			R.mipmap.grey, R.mipmap.orange, R.mipmap.pink, R.mipmap.violet };
	/**
	 * Eight millisecond values falling from 800 to 250, the same count as the fruit images above.
	 */
	private final int[] delays = { 800, 600, 500, 450, 350, 350, 300, 250 };
	public static Random random = new Random();
	private static Context activityContext;
	private static int count=0;
	Handler uiHandler = new Handler(Looper.getMainLooper());
	private int[] imageIds = { R.id.image1, R.id.image2, R.id.image3, R.id.image4 };
	private ThreadPoolExecutor executor = null;
	private List<Thread> threads = null;

	public List<Thread> getThreads() {
		return threads;
	}

	public ThreadPoolExecutor getExecutor() {
		return executor;
	}

	public void stopThreads() {
		try{
			// shutdownNow interrupts running tasks and drops queued ones; purge then clears
			// cancelled entries from the queue.
			executor.shutdownNow();
			executor.purge(); // remove all cancelled task.
			// Threads kept in the list separately from the executor are interrupted one by one. A
			// failure on one thread is printed and the loop continues with the rest.
			for (Thread t : threads) {
				try {
					t.interrupt();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			executor=null;
			threads=null;
		}catch(Exception e){
			e.printStackTrace();
			executor=null;
			threads=null;
		}
	}

	@Override
	public void onBackPressed() {
		try {
			AdConfig.showAd();
		} catch (Exception e) {
			e.printStackTrace();
		}
		stopThreads();
		finish();
	}

	public void createExecutor() {
		// One core thread and one maximum thread, so tasks run one at a time in submission order.
		// Up to 30 more wait in the bounded deque, and further submissions are rejected.
		executor = new ThreadPoolExecutor(1, // core pool size
				1, // max pool size
				15, TimeUnit.MINUTES, // keep alive time
				new LinkedBlockingDeque(30)); // queue capacity
		threads = new ArrayList<>();
	}

	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The executor is built before any fragment is shown, so a fragment finds it ready.
		createExecutor();
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


		activityContext = this;

		super.setContentView(R.layout.excercise);

		// A saved "type" entry means the activity is being recreated, so the saved bundle picks
		// the fragment instead of the intent.
		if (savedInstanceState != null && savedInstanceState.get("type") != null) {
			UiNavigator.showExerciseFragment(savedInstanceState,getFragmentManager(),this);
		} else

		{
			Bundle extras = getIntent().getExtras();
			// Each known "key" value selects its own fragment. An absent or unrecognised key falls
			// through to the preview fragment.
			if (extras.get("key") != null && extras.get("key").equals("medicine")) {
				UiNavigator.showMedicineFragment(this,extras);
			} else if (extras.get("key") != null && extras.get("key").equals("vitamin")) {
				UiNavigator.showVitaminFragment(this,extras);
			} else if (extras.get("key") != null && extras.get("key").equals("love")) {
				UiNavigator.showLoveFragment(this,extras);
			} else if (extras.get("key") != null && extras.get("key").equals("food")) {
				UiNavigator.showFoodFragment(this,extras);
			} else if (extras.get("key") != null && extras.get("key").equals("disclaim")) {
				UiNavigator.showDisclaimFragment(this,extras);
			} else if (extras.get("key") != null && extras.get("key").equals("sun")) {
				UiNavigator.showSunFragment(this,extras);
			} else {
				UiNavigator.showPreviewFragment(this,extras);
			}
		}


	}

}
