package ui.home.header

/** The home pager pages the header dropdown switches between, in pager order. */
enum class HomeFilter(val title: String) {
    HOTDEALS("Sıcak Fırsatlar"),
    FORME("Sana Özel"),
}
