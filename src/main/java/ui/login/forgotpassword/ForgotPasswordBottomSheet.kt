/*
 * Shows a modal bottom sheet that asks for an email address for a password reset, with all its
 * visible text read from config strings. It logs a screen view once on entry and keeps the typed
 * email and an error flag in saveable state. On a button press, an email that fails isValidEmail
 * only switches on the error text. A valid email starts hiding the sheet, is passed to onAccept
 * and is logged as a button click. A dismiss request hides the sheet and calls onDismiss.
 */
package ui.login.forgotpassword

import android.util.Patterns
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.analytics.AnalyticsHub
import app.bindingutils.getConfigString
import app.ui.appbar.AppButtonPrimary
import app.ui.appbar.AppOutlinedTextField
import app.ui.theme.AppDimens
import com.torrorix.hotdeals.core.model.model.PageManager
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ForgotPasswordBottomSheet(
    onAccept: (email: String) -> Unit,
    onDismiss: () -> Unit,
    analyticsManager: AnalyticsHub
) {
    val screenName = getConfigString("analytics.screen.forgotpassword", PageManager.ANALYTICSPAGEMANAGER)
    // Keying on Unit runs the effect once when the sheet enters composition, so recompositions do
    // not log repeated screen views.
    LaunchedEffect(Unit) {
        analyticsManager.trackScreenView(
            screenName = screenName,
            screenClass = "ForgotPasswordBottomSheet"
        )
    }
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    // The config strings sit in rememberSaveable, so each is read once and kept across
    // recomposition and configuration change.
    val title = rememberSaveable { mutableStateOf(getConfigString("forgot.password.dialog.title", PageManager.SIGNINPAGEMANAGER)) }
    val description = rememberSaveable { mutableStateOf(getConfigString("forgot.password.dialog.description", PageManager.SIGNINPAGEMANAGER)) }
    val emailHint = rememberSaveable { mutableStateOf(getConfigString("forgot.password.dialog.email.hint", PageManager.SIGNINPAGEMANAGER)) }
    val buttonText = rememberSaveable { mutableStateOf(getConfigString("forgot.password.dialog.button", PageManager.SIGNINPAGEMANAGER)) }
    val errorMessage = rememberSaveable { mutableStateOf(getConfigString("forgot.password.dialog.error.invalid.email", PageManager.SIGNINPAGEMANAGER)) }
    val email = rememberSaveable { mutableStateOf("") }
    // This code only ever sets the flag to true; editing the email does not clear it, so the error
    // stays visible after the input is corrected.
    val showError = rememberSaveable { mutableStateOf(false) }

    // The hide is launched on the remembered scope and not awaited, so onDismiss runs while the
    // hide animation may still be running.
    ModalBottomSheet(
        onDismissRequest = {
            scope.launch { sheetState.hide() }
            onDismiss()
        },
        modifier = Modifier.height(Dp.Infinity),
        sheetState = sheetState
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = AppDimens.screenPadding),
            verticalArrangement = Arrangement.spacedBy(AppDimens.screenPadding)
        ) {
            Text(
                text = title.value,
                style = MaterialTheme.typography.headlineSmall
            )

            Text(
                text = description.value,
                style = MaterialTheme.typography.bodyMedium,
            )

            // supportingText stays null until a submit fails, so no helper line appears
            // beforehand.
            AppOutlinedTextField(
                label = emailHint.value,
                text = email.value,
                onValueChange = { email.value = it },
                isError = showError.value,
                supportingText = if (showError.value) errorMessage.value else null
            )

            AppButtonPrimary(
                onClick = {
                    if (!email.value.isValidEmail()) {
                        showError.value = true
                        // Returning from the click lambda here keeps onAccept and the analytics
                        // event from running for invalid input.
                        return@AppButtonPrimary
                    }
                    scope.launch { sheetState.hide() }
                    onAccept(email.value)
                    analyticsManager.trackButtonClick(
                        buttonName = getConfigString("analytics.event.buttonclick.resetpassword", PageManager.ANALYTICSPAGEMANAGER),
                        screenName = screenName,
                        eventParams = mapOf("email" to email.value)
                    )
                },
                text = buttonText.value,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )
        }
    }
}

/**
 * An empty string returns false at once, before the email pattern is tried.
 */
fun String.isValidEmail(): Boolean =
    isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(this).matches()
