/*
 * A shared callback that does nothing, for places that need a () -> Unit.
 */
package ui.adddeal.compose

internal object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
