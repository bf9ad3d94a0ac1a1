// Plain stand-in for the Facebook Audience Network's banner view: ad services are not rebuilt
// here; the banner is a small solid box with the word "Ad" on it, and every load is filled,
// reported through the listener's c(ad) posted to the main looper. It never reports an error,
// since FacebookAds starts a new banner load on every error.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView implements Ad {

    private final String placementId;
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(0x3B, 0x59, 0x98));
        setTextColor(Color.WHITE);
        int heightDp = adSize != null ? adSize.getHeight() : 50;
        setMinHeight((int) (heightDp * getResources().getDisplayMetrics().density + 0.5f));
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Loads an ad: posts "loaded" (c(ad)).
     */
    public void a() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.c(AdView.this);
                }
            }
        });
    }
}
