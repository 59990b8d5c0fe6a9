// Stand-in for the push/marketing SDK's logger (the SDK is not served): writes to the device log.
package com.netmera;

import android.util.Log;

/** The SDK's log. */
public class NetmeraLogger {
    public void i(String message) {
        Log.i("Netmera", message);
    }

    public void e(String message) {
        Log.e("Netmera", message);
    }

    public void e(String message, Throwable throwable) {
        Log.e("Netmera", message, throwable);
    }
}
