// Stand-in for the push/marketing SDK's provider registration callback (the SDK is not served).
package com.netmera.callbacks;

/** The outcome of registering a push provider. */
public interface NMProviderRegistrationCallback {
    void onSuccess();

    void onSuccessBySwitch();

    void onFailure(String error);
}
