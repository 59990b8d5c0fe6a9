/*
 * Holds two fixed intent action strings, each prefixed with the app's package name.
 */
package com.torrorix.hotdeals.core.model

object Constants {
    const val INTENT_FILTER_ACTION_SUCCESS_CALL = "com.torrorix.hotdeals.ACTION_SUCCESS_CALL"
    const val INTENT_FILTER_ACTION_APP_RESTART = "com.torrorix.hotdeals.ACTION_RESTART_APP"
}
