// Stand-in for the push/marketing SDK's request sender (its server cannot be had): writes the logs to the device log.
package com.netmera;

import android.util.Log;

/** Sends the web widget's log lines; here they go to the device log only. */
public class RequestSender {
    public void sendLog(String source, String message) {
        Log.w("Netmera", source + ": " + message);
    }

    public void sendLogEvent(NetmeraLogEvent event) {
        sendLog(event.source, event.message);
    }
}
