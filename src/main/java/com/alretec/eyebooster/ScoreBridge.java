/*
 * Exposes two methods to JavaScript in a WebView that write and read one integer under the key
 * "score" in the "ggp" preferences, using the activity as context; a write replaces the stored
 * value as it is.
 */
package com.alretec.eyebooster;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.alretec.eyebooster.utils.PreferenceHelper;

public class ScoreBridge {
    Activity activity;

    ScoreBridge(Activity activity) {
        this.activity = activity;
    }

    // Stores the score reported by the web game
    @JavascriptInterface
    public void showToast(int coins) {
        PreferenceHelper.setPreferenceInt(activity, "ggp", "score",  coins );
    }

    @JavascriptInterface
    public int getMaxScore(){
        return PreferenceHelper.getPreferenceInt(activity, "ggp", "score");
    }
}
