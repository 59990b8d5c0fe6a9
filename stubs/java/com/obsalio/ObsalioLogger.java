// Stand-in for the push/marketing SDK's logger (the SDK is not served): writes to the device log.
package com.obsalio;

import android.util.Log;

/** The SDK's log. */
public class ObsalioLogger {
    public void i(String message) {
        Log.i("Obsalio", message);
    }

    public void e(String message) {
        Log.e("Obsalio", message);
    }

    public void e(String message, Throwable throwable) {
        Log.e("Obsalio", message, throwable);
    }
}
