/*
 * Enumerates the two kinds of entry a deal list item can hold.
 */
package com.torrorix.hotdeals.core.model.model.dealitemlist

enum class DealItemType {
    DEAL,
    LOTTERY
}
