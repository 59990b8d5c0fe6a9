/*
 * A shared no-argument callback that does nothing, passed where a handler is required.
 */
package signup.ui

object NoOpAction: () -> Unit {
    override fun invoke() {}
}
