// Plain stand-in for the Google Mobile Ads SDK's interstitial ad: ad services are not rebuilt
// here; every load is filled with a plain ad, and showing it reports opened then closed. All
// callbacks are posted to the main looper, never made from inside the calling method.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Posts "loaded" (d()); the ad counts as loaded from then on until it is shown.
     */
    public void loadAd(AdRequest request) {
        // A load goes ahead with no ad unit id set, while the SDK's interstitial throws
        // IllegalStateException.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (adListener != null) {
                    adListener.d();
                }
            }
        });
    }

    /**
     * True while an ad is loaded and not yet shown.
     */
    public boolean a() {
        return loaded;
    }

    /**
     * Shows a loaded ad: posts "opened" (c()) then "closed" (a()). Does nothing when no ad is
     * loaded.
     */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.c();
                }
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.a();
                }
            }
        });
    }
}
