// Stand-in for the Google Mobile Ads SDK's global request settings (not served): the app sets none.
package com.google.android.gms.ads;

/** Settings applied to every ad request. */
public class RequestConfiguration {
    private RequestConfiguration() {
    }

    public static class Builder {
        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
