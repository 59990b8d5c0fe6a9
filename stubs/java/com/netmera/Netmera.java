// Stand-in for the push/marketing SDK's entry point (the SDK is not served; its server cannot be had): keeps what the app gives it.
package com.netmera;

import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;
import com.netmera.callbacks.NMProviderRegistrationCallback;
import com.netmera.callbacks.NMWebWidgetCallbacks;

import provider.FcmProviderComponent;

/** Holds the configuration, the push provider and the push token; its own pushes carry the "netmera" data key. */
public class Netmera {
    /** Key that marks a push as the SDK's own in the message data. */
    static final String MESSAGE_KEY = "netmera";

    public static FcmProviderComponent nmProviderComponent;
    public static NMWebWidgetCallbacks nmWebWidgetCallbacks;

    static NetmeraConfiguration configuration;
    static String pushToken;

    public static void init(NetmeraConfiguration configuration) {
        Netmera.configuration = configuration;
    }

    /** Takes the provider; the callback hears whether it is the first one or a switch. */
    public static void registerProviderComponent(FcmProviderComponent component, NMProviderRegistrationCallback callback) {
        if (component == null) {
            callback.onFailure("provider component is null");
            return;
        }
        boolean switched = nmProviderComponent != null;
        nmProviderComponent = component;
        if (switched) {
            callback.onSuccessBySwitch();
        } else {
            callback.onSuccess();
        }
    }

    public static boolean isNetmeraRemoteMessage(RemoteMessage remoteMessage) {
        return remoteMessage.getData().containsKey(MESSAGE_KEY);
    }

    /** The SDK would show its own notification; here the message is only logged. */
    public static void onNetmeraPushMessageReceived(RemoteMessage remoteMessage) {
        Log.i("Netmera", "push " + remoteMessage.getMessageId() + ": " + remoteMessage.getData().get(MESSAGE_KEY));
    }

    public static void onNetmeraNewToken(String token) {
        pushToken = token;
    }
}
