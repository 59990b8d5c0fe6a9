// Stand-in for the Google Mobile Ads SDK entry (not served; ads need Google's ad server): keeps the request configuration.
package com.google.android.gms.ads;

import android.content.Context;

/** Starts the ad SDK; here it only keeps the configuration the app sets. */
public class MobileAds {
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    public static void initialize(Context context) {
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
