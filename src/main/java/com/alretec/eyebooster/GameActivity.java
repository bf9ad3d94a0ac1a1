/*
 * Runs a brick game page from the app's assets in a full-screen WebView. onCreate initialises the
 * ad SDKs and turns sound on. When system auto-rotate is enabled, it also lets large screens
 * rotate with the sensor. It enables JavaScript, DOM storage and a database path, and exposes a
 * ScoreBridge to page scripts under the name "Android". The WebView state is saved with the
 * instance state and restored on recreation instead of reloading the page. Back finishes the
 * activity, then lets AdConfig decide whether to show an ad.
 */
package com.alretec.eyebooster;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.alretec.eyebooster.ads.AdConfig;
import com.alretec.eyebooster.ads.AdMobAds;
import com.alretec.eyebooster.utils.AppUtils;
import com.google.android.gms.ads.MobileAds;
import com.simmustudio.astigmatism.test.R;

import java.util.Locale;

public class GameActivity extends Activity {

	private WebView webView;
private static boolean firstRun=true;
	/** Called when the activity is first created. */
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.game_activity_view);

		// The hardware-acceleration flag is set only from API 11, where it exists.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {			

			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
					WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		}
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN
		);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);



		// Ad setup runs before the game loads. An exception from the MobileAds initialise call is
		// printed and ignored.
		AdInitializer.initialize(this);
		try{
			MobileAds.initialize(this, AdMobAds.admobAppId);
		}catch (Exception e){
			e.printStackTrace();
		}

		AppUtils.setSoundOn(true);
		boolean autoRotateOn = false;


		try {
			 // ACCELEROMETER_ROTATION is 1 when the user has auto-rotate on. If the setting is
			 // missing, autoRotateOn stays false.
			 autoRotateOn = (android.provider.Settings.System.getInt(getContentResolver(),
					android.provider.Settings.System.ACCELEROMETER_ROTATION) == 1);
		} catch (Settings.SettingNotFoundException e) {
			Log.d("brickbreaker", "Settings could not be loaded");
		}

		// check for screen size
		int screenLayout = getResources().getConfiguration().screenLayout;
		// The mask keeps only the size-class bits of screenLayout, so the switch can compare
		// against the SIZE constants.
		screenLayout &= Configuration.SCREENLAYOUT_SIZE_MASK;

		switch (screenLayout) {
		case Configuration.SCREENLAYOUT_SIZE_LARGE:
		case Configuration.SCREENLAYOUT_SIZE_XLARGE:
			// Larger screens follow the sensor when auto-rotation is on.
				if(autoRotateOn) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			break;
		default:
			break;
		}

		webView = (WebView) findViewById(R.id.mainWebView);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);

		// enable faster rendering
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		// assign db path
		String databasePath = this.getFilesDir().getParentFile().getPath()
				+ "/databases";

		// The path points to a databases folder beside the app's files directory.
		webSettings.setDatabasePath(databasePath);


		ScoreBridge jsInterface = new ScoreBridge(GameActivity .this);
		// add the JavaScript interface if API level 17+
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
			// Page scripts reach the bridge as window.Android. It is registered only on API 17 and
			// up.
			webView.addJavascriptInterface(jsInterface, "Android");
		}


		if (savedInstanceState != null) {

			// Restoring replaces the initial load, so the game resumes rather than restarting, and
			// the start toast is not shown.
			webView.restoreState(savedInstanceState);

		} else {
			// The device language is passed to the page as a lang query parameter.
			webView.loadUrl("file:///android_asset/bricks/index.html?lang=" + Locale.getDefault().getLanguage());

				Toast.makeText(GameActivity.this, "Touch to Start!", Toast.LENGTH_LONG).show();

		}

	}


	/**
	 * Writes the WebView's history and page state into the bundle that onCreate later hands to
	 * restoreState.
	 */
	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		// save the state of webpages
		webView.saveState(savedInstanceState);
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	@Override
	public void onBackPressed() {
		// super finishes the activity first, and the ad check runs after it.
		super.onBackPressed();
		AdConfig.maybeShowAd();
	}
}
