/*
 * Selects spacing or divider decoration for the RecyclerView binding adapters.
 */
package app.bindingutils

enum class DecorationType {
    MARGIN,
    DIVIDER;

    companion object
}
