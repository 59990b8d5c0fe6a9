package com.torrorix.hotdeals.util

import timber.log.Timber
import android.util.Log

/**
 * A log tree that treats only error-level messages as loggable and writes nothing.
 */
class DebugLogTree : Timber.Tree() {

    private val maxLogLength = 4000

    /**
     * Every priority other than Log.ERROR, including warnings, is treated as not loggable.
     */
    override fun isLoggable(tag: String?, priority: Int): Boolean {
        return when {
            priority == Log.ERROR -> true
            else -> false
        }
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (isLoggable(tag, priority)) {
            message.length
        }
    }
}
