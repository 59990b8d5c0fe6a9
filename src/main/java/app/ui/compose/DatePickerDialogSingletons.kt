/*
 * Holds a shared composable that draws a fixed text label for a date picker dialog's cancel
 * button.
 */
package app.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object DatePickerDialogSingletons {

    val cancelButtonLambda: @Composable RowScope.() -> Unit =
        {
            Text(
                "İptal",
            )
        }

}
