package app.config;

import androidx.lifecycle.MutableLiveData;

/**
 * Holds the links waiting to be routed by the current screen: web links still to be resolved
 * by the server ({@code appLink}) and app-scheme links for the router ({@code redirectLink}).
 */
public class DeepLinkManager {
    private final MutableLiveData<String> appLink = new MutableLiveData<>();
    private final MutableLiveData<String> redirectLink = new MutableLiveData<>();

    public MutableLiveData<String> getAppLink() {
        return appLink;
    }

    public void setAppLink(String link) {
        appLink.setValue(link);
    }

    public MutableLiveData<String> getRedirectLink() {
        return redirectLink;
    }

    public void setRedirectLink(String link) {
        redirectLink.setValue(link);
    }

    /** An http(s) link, resolved by the server before it is routed. */
    public void handleWebUrl(String url) {
        setAppLink(url);
    }

    /** A link in the app's own scheme, routed as it is. */
    public void handleAppUrl(String url) {
        setRedirectLink(url);
    }

    public void handleDeepLink(String deepLink) {
        setRedirectLink(deepLink);
    }
}
