// Plain stand-in for the Google Mobile Ads SDK's ad request: ad services are not rebuilt here,
// so a request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
