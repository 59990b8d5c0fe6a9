/*
 * Models every state of a sign-in screen as one sealed hierarchy, so an exhaustive when must cover
 * idle, loading, success, field validation errors and dialog states.
 */
package com.torrorix.hotdeals.ui.login.compose.signIn

import com.torrorix.hotdeals.core.ui.compose.components.dialog.DialogType

sealed class SignInState {
    data object DefaultState : SignInState()
    data object ShowForgotPasswordDialog: SignInState()

    data object LoadingState : SignInState()

    data class SuccessLogin(val showZennoNix: Boolean) : SignInState()

    data class SignInInputValidationError(
        val usernameErrText: String?,
        val passErrText: String?,
    ) : SignInState()

    /**
     * Sign-up form errors are also carried here, with an extra email field.
     */
    data class SignUpInputValidationError(
        val usernameErrText: String?,
        val emailErrText: String?,
        val passErrText: String?,
    ) : SignInState()

    data class ShowDialog(
        val message: String,
        val type: DialogType = DialogType.FAIL
        ) : SignInState()
}
