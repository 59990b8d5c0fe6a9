// Stand-in for the Google Mobile Ads SDK's ad request (not served): the app builds it with no targeting.
package com.google.android.gms.ads;

/** One request for an ad. */
public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
