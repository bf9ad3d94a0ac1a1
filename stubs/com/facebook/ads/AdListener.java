// Plain stand-in for the Facebook Audience Network's ad listener: ad services are not rebuilt
// here; the stand-in ads call these methods, by the short names FacebookAds implements.
package com.facebook.ads;

public interface AdListener {

    /**
     * No ad could be loaded; the stand-in ads never call it.
     */
    void onError(Ad ad, AdError adError);

    /**
     * An ad was loaded.
     */
    void c(Ad ad);

    /**
     * Another ad event; the stand-in ads never call it.
     */
    void d(Ad ad);

    /**
     * Another ad event; the stand-in ads never call it.
     */
    void e(Ad ad);
}
