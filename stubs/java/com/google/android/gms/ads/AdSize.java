// Stand-in for the Google Mobile Ads SDK's ad size (not served): a width and height in dp.
package com.google.android.gms.ads;

import android.content.Context;

/** The size of a banner in dp. */
public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * An inline adaptive banner of the given width. With no ad server to pick the height, the box keeps the standard
     * banner's proportions (at least 50dp).
     */
    public static AdSize getCurrentOrientationInlineAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, Math.max(50, width * BANNER.height / BANNER.width));
    }
}
