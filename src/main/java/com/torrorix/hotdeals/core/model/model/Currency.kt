package com.torrorix.hotdeals.core.model.model

/**
 * The currency a deal's prices are in; the symbol follows the amount on the deal item.
 */
enum class Currency(val symbol: String) {
    TRY("₺")
}
