/*
 * Setting entry types, with a lenient lookup from text by constant name.
 */
package com.torrorix.hotdeals.core.model.model

enum class UserSettingType {
    CHECKABLE, PROFILEPHOTO, FOLLOWDISTANCE, DEEPLINK, NONE;

    companion object {
        /**
         * Compares each name ignoring case, so "deeplink" gives DEEPLINK; text that matches no
         * name returns NONE.
         */
        fun getFromString(value: String): UserSettingType {
            for (user in values()) {
                if (user.toString().equals(value, ignoreCase = true)) {
                    return user
                }
            }
            return NONE
        }
    }
}
