/*
 * Shows a Material 3 date picker dialog and turns the picked day into a local Calendar set to that
 * day's first or last second, which goes to onDateSelected before the dialog closes.
 */
package app.ui.compose

import androidx.compose.material3.Button
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import app.ui.appbar.AppButtonPrimary
import java.util.Calendar
import java.util.TimeZone

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppDatePickerDialog(
    onDateSelected: (Calendar) -> Unit,
    onDismiss: () -> Unit,
    endOfDay: Boolean = false
) {
    val datePickerState = rememberDatePickerState()
    // With no date picked this is 0L, which keeps the confirm button disabled.
    val timeInMillis = datePickerState.selectedDateMillis ?: 0L
    // Confirm reads year, month and day in UTC and copies them onto a default-zone Calendar,
    // because the picker's millis mark midnight UTC; reading them locally west of UTC would give
    // the previous day.
    DatePickerDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = {
            val enabled = timeInMillis != 0L
            AppButtonPrimary(
                onClick = {
                    val utcCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                    utcCalendar.timeInMillis = timeInMillis
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = timeInMillis
                    calendar.set(
                        utcCalendar.get(Calendar.YEAR),
                        utcCalendar.get(Calendar.MONTH),
                        utcCalendar.get(Calendar.DAY_OF_MONTH)
                    )

                    if (endOfDay) {
                        // With endOfDay the day ends at 23:59:59 local time, so the result can
                        // serve as an inclusive upper bound.
                        calendar.set(Calendar.HOUR_OF_DAY, 23)
                        calendar.set(Calendar.MINUTE, 59)
                        calendar.set(Calendar.SECOND, 59)
                    } else {
                        calendar.set(Calendar.HOUR_OF_DAY, 0)
                        calendar.set(Calendar.MINUTE, 0)
                        calendar.set(Calendar.SECOND, 0)
                    }
                    onDateSelected(calendar)
                    onDismiss()
                },
                text = "Tamam",
                enabled = enabled
            )
        },
        dismissButton = {
            Button(
                onClick = { onDismiss() },
            ) {
					AppTextBodyLarge(text = "İptal")
            }
        }
    ) {
        // Each pick updates datePickerState, which recomposes the dialog and re-checks the confirm
        // button.
        DatePicker(state = datePickerState)
    }
}
