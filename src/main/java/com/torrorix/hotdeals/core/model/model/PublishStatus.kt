/*
 * Publication states, with a lenient lookup from text by constant name.
 */
package com.torrorix.hotdeals.core.model.model

enum class PublishStatus {
    WAITING_FOR_REVIEW, PUBLISHED, NOT_PUBLISHED;

    companion object {
        /**
         * Matches constant names ignoring case, so "published" gives PUBLISHED and no exception is
         * thrown.
         */
        fun getFromString(value: String): PublishStatus {
            for (status in values()) {
                if (status.toString().equals(value, ignoreCase = true)) {
                    return status
                }
            }
            // Any text that matches no name, such as "draft", is treated as WAITING_FOR_REVIEW.
            return WAITING_FOR_REVIEW
        }
    }

}
