package ui.adddeal.compose

/**
 * Which date the add-deal date picker sets.
 */
enum class EventBinder {
    START_DATE,
    END_DATE
}
