// Stand-in for the push/marketing SDK's web widget callbacks (the SDK is not served): the app may handle links itself.
package com.netmera.callbacks;

/** Links from a web widget that the app handles. */
public interface NMWebWidgetCallbacks {
    void onOpenUrlTriggered(String url);

    void onDeeplinkTriggered(String deeplink);
}
