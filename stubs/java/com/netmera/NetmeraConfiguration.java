// Stand-in for the push/marketing SDK's configuration (the SDK is not served): the API key and sender id the app sets.
package com.netmera;

import android.content.Context;

/** The SDK's settings for this app. */
public class NetmeraConfiguration {
    public final Context context;
    public final String apiKey;
    public final String firebaseSenderId;

    private NetmeraConfiguration(Context context, String apiKey, String firebaseSenderId) {
        this.context = context;
        this.apiKey = apiKey;
        this.firebaseSenderId = firebaseSenderId;
    }

    public static class Builder {
        private String apiKey;
        private String firebaseSenderId;

        public Builder apiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder firebaseSenderId(String firebaseSenderId) {
            this.firebaseSenderId = firebaseSenderId;
            return this;
        }

        public NetmeraConfiguration build(Context context) {
            return new NetmeraConfiguration(context.getApplicationContext(), apiKey, firebaseSenderId);
        }
    }
}
