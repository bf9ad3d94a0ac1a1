// Plain stand-in for the Google Mobile Ads SDK's ad listener: ad services are not rebuilt here;
// the stand-in ads call these methods, by the short names AdMobAds overrides.
package com.google.android.gms.ads;

public abstract class AdListener {

    /**
     * The ad was closed.
     */
    public void a() {
    }

    /**
     * Another ad event; the stand-in ads never call it.
     */
    public void b() {
    }

    /**
     * The ad was opened (shown).
     */
    public void c() {
    }

    /**
     * An ad was loaded.
     */
    public void d() {
    }

    /**
     * No ad could be loaded; the stand-in ads never call it.
     */
    public void onAdFailedToLoad(int errorCode) {
    }
}
