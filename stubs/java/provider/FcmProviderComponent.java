// Stand-in for the push/marketing SDK's FCM provider (the SDK is not served): the push provider on Google Play devices.
package provider;

import android.content.Context;

/** The FCM push provider; its store link is Google Play's. */
public class FcmProviderComponent {
    private final Context context;

    public FcmProviderComponent(Context context) {
        this.context = context;
    }

    public String getMarketUrl() {
        return "https://play.google.com/store/apps/details?id=";
    }
}
