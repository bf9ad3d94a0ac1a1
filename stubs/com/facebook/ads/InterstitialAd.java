// Plain stand-in for the Facebook Audience Network's interstitial ad: ad services are not rebuilt
// here; every load is filled with a plain ad, and showing it reports shown then dismissed. All
// callbacks are posted to the main looper, never made from inside the calling method.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    private final String placementId;
    private InterstitialAdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Loads an ad: posts "loaded" (c(ad)); the ad counts as loaded from then on until it is shown.
     */
    public void a() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (adListener != null) {
                    adListener.c(InterstitialAd.this);
                }
            }
        });
    }

    /**
     * True while an ad is loaded and not yet shown.
     */
    public boolean b() {
        return loaded;
    }

    /**
     * Shows a loaded ad: posts "shown" (a(ad)) then "dismissed" (b(ad)). Does nothing when no ad
     * is loaded.
     */
    public void c() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.a(InterstitialAd.this);
                }
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.b(InterstitialAd.this);
                }
            }
        });
    }
}
