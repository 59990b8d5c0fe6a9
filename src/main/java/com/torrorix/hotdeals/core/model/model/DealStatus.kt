/*
 * Enum of the states a deal can be in: active, expired, advertisement, or one of several timed
 * start and expiry states.
 */
package com.torrorix.hotdeals.core.model.model

enum class DealStatus {
    ACTIVE,
    EXPIRED,
    ADVERTISEMENT,
    STARTS_SOON,
    STARTS_TOMORROW,
    STARTS_ONEDAYAFTER,
    EXPIRE_TODAY,
    EXPIRE_TOMORROW
}
