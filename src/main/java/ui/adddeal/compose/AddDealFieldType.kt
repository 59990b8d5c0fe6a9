package ui.adddeal.compose

/**
 * The add-deal field that has focus; the hint above the form follows it.
 */
enum class AddDealFieldType {
    DEFAULT,
    TITLE,
    DESCRIPTION,
    PRICE,
    MARKET_PRICE
}
