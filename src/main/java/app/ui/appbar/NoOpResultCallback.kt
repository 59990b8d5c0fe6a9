/*
 * Activity-result callback that ignores every result it receives.
 */
package app.ui.appbar

import androidx.activity.result.ActivityResult

internal object NoOpResultCallback : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        // No operation
    }
}
