// Plain stand-in for the Google Mobile Ads SDK's setup entry point: ad services are not rebuilt
// here, so there is nothing to set up.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private MobileAds() {
    }

    /**
     * Does nothing: the stand-in ads need no setup and no app id.
     */
    public static void initialize(Context context, String applicationCode) {
    }
}
