package com.torrorix.hotdeals.util

import E7.a_2
import android.util.Log

/**
 * A log tree that treats only error-level messages as loggable and writes nothing.
 */
class DebugLogTree : a_2.b_2() {

    private val maxLogLength = 4000

    /**
     * Every priority other than Log.ERROR, including warnings, is treated as not loggable.
     */
    override fun i(tag: String?, priority: Int): Boolean {
        return when {
            priority == Log.ERROR -> true
            else -> false
        }
    }

    override fun j(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (i(tag, priority)) {
            message.length
        }
    }
}
