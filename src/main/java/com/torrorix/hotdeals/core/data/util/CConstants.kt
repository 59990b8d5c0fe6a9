/*
 * Exposes four configuration strings returned by native functions in the "constants" library,
 * which is loaded when the object first initializes.
 */
package com.torrorix.hotdeals.core.data.util

object CConstants {
    init {
        System.loadLibrary("constants")
    }

    external fun getAppFlyerAppId(): String

    external fun getFirebaseSenderId(): String

    external fun getNetmeraApiKey(): String

    external fun getGoogleServerClientId(): String
}
