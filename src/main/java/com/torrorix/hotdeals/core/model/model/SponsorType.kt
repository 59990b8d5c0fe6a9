/*
 * Sponsor tiers; each number is only a constructor parameter and is not a readable property.
 */
package com.torrorix.hotdeals.core.model.model

enum class SponsorType(value: Int) {
    GOLD(0),
    SILVER(1),
    BRONZE(2),
}
