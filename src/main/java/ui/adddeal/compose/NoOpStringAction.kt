/*
 * A shared callback that takes a String and ignores it.
 */
package ui.adddeal.compose

internal object NoOpStringAction : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
