// Plain stand-in for the Facebook Audience Network's interstitial listener: ad services are not
// rebuilt here; it adds the shown and dismissed callbacks to AdListener.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {

    /**
     * The interstitial was shown.
     */
    void a(Ad ad);

    /**
     * The interstitial was dismissed.
     */
    void b(Ad ad);
}
