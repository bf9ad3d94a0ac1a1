// Plain stand-in for the Facebook Audience Network's ad size: ad services are not rebuilt here;
// only the banner size FacebookAds uses is kept.
package com.facebook.ads;

public class AdSize {

    /**
     * A full-width banner 50 dp high.
     */
    public static final AdSize c = new AdSize(-1, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Width in dp; -1 means as wide as the parent.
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
