package app.bindingutils

/**
 * Scroll direction a list binding sets on its layout manager.
 */
enum class Orientation {
    HORIZONTAL,
    VERTICAL
}
