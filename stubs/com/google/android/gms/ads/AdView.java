// Plain stand-in for the Google Mobile Ads SDK's banner view: ad services are not rebuilt here;
// the banner is a small solid box with the word "Ad" on it, and every load is filled, reported
// through the listener's d() posted to the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    private static final int DEFAULT_HEIGHT_DP = 50;

    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
        init();
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(0x45, 0x5A, 0x64));
        setTextColor(Color.WHITE);
        setMinHeight(dpToPx(DEFAULT_HEIGHT_DP));
    }

    /**
     * Null until setAdSize is called; layout attributes are not read.
     */
    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        if (adSize != null) {
            setMinHeight(dpToPx(adSize.getHeight()));
        }
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Posts "loaded" (d()); a banner load never fails.
     */
    public void loadAd(AdRequest request) {
        // The ad size and ad unit id need not be set before a load here, while the SDK's view
        // throws IllegalStateException if either is missing.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.d();
                }
            }
        });
    }

    private int dpToPx(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
