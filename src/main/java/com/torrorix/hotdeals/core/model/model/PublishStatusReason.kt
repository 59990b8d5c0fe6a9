/*
 * Reasons paired with a publish status, with a lenient lookup from text by constant name.
 */
package com.torrorix.hotdeals.core.model.model

enum class PublishStatusReason {
    ALREADY_SHARED, NOT_HOT, ENDED, NONE;

    companion object {
        /**
         * Compares each constant's name ignoring case, so "not_hot" gives NOT_HOT.
         */
        fun getFromString(value: String): PublishStatusReason {
            for (status in values()) {
                if (status.toString().equals(value, ignoreCase = true)) {
                    return status
                }
            }
            // Text that matches no name, such as "expired", gives NONE rather than an exception.
            return NONE
        }
    }

}
