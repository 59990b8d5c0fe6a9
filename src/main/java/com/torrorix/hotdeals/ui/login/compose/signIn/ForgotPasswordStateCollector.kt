/*
 * Turns each emission of the forgot-password flow into SignInScreenVM state. Errors and successful
 * replies both appear as dialogs, and an active load shows the loading state.
 */
package com.torrorix.hotdeals.ui.login.compose.signIn

import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.response.ForgotPasswordResponseDto
import com.torrorix.hotdeals.core.ui.compose.components.dialog.DialogType
import kotlinx.coroutines.flow.FlowCollector

internal class ForgotPasswordStateCollector(private val vm: SignInScreenVM): FlowCollector<ResponseState<*>> {

    override suspend fun emit(value: ResponseState<*>) = handleState(value)

    private suspend fun handleState(state: ResponseState<*>) {
        // A Loading emission with loading false changes nothing, so the previous state stays until
        // Success or Error arrives. A reply without a message still opens the success dialog, with
        // empty text.
        when (state) {
            is ResponseState.Error -> vm.mutableState.value = SignInState.ShowDialog(state.errorMessage)
            is ResponseState.Loading -> if(state.loading) vm.mutableState.value = SignInState.LoadingState
            is ResponseState.Success<*> -> {
                val response = state.data as ForgotPasswordResponseDto
                vm.mutableState.value = SignInState.ShowDialog(response.message ?: "", DialogType.SUCCESS)
            }
        }
    }
}
