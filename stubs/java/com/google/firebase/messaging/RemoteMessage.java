// Stand-in for Firebase Cloud Messaging's message (no Google Play services here): read from the push's extras bundle.
package com.google.firebase.messaging;

import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** A push message as the FCM extras carry it: sender, id, data pairs and the optional notification block. */
public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    public String getMessageId() {
        String id = bundle.getString("google.message_id");
        return id != null ? id : bundle.getString("message_id");
    }

    /** The app's own key/value pairs: every string extra that is not an FCM field. */
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                    && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    /** The notification block (gcm.n.* extras), or null when the message carries none. */
    public Notification getNotification() {
        return bundle.getString("gcm.n.title") != null || bundle.getString("gcm.n.body") != null
                ? new Notification(bundle) : null;
    }

    /** The display part of a message. */
    public static class Notification {
        private final Bundle bundle;

        Notification(Bundle bundle) {
            this.bundle = bundle;
        }

        public String getTitle() {
            return bundle.getString("gcm.n.title");
        }

        public String getBody() {
            return bundle.getString("gcm.n.body");
        }

        public Uri getImageUrl() {
            String image = bundle.getString("gcm.n.image");
            return image != null ? Uri.parse(image) : null;
        }

        public String getColor() {
            return bundle.getString("gcm.n.color");
        }
    }
}
