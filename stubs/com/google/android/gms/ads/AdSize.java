// Plain stand-in for the Google Mobile Ads SDK's ad size: ad services are not rebuilt here; only
// the banner size AdMobAds uses is kept.
package com.google.android.gms.ads;

public class AdSize {

    /**
     * The standard 320x50 dp banner.
     */
    public static final AdSize a = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Width in dp.
     */
    public int getWidth() {
        return width;
    }

    /**
     * Height in dp.
     */
    public int getHeight() {
        return height;
    }
}
